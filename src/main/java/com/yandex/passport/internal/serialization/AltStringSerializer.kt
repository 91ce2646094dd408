package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.AdditionalActionResponse

object AltStringSerializer {

    fun read(parcel: Parcel): String? {
        // A null string is returned as null without wrapping it.
        return parcel.readString()?.let { AdditionalActionResponse(it).rawValue }
    }

    fun write(value: String?, parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
