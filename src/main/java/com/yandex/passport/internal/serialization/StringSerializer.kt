package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.AdditionalActionRequest

object StringSerializer {

    fun read(parcel: Parcel): String? {
        // A null string is returned as null without wrapping it.
        return parcel.readString()?.let { AdditionalActionRequest(it).rawValue }
    }

    fun write(value: String?, parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
