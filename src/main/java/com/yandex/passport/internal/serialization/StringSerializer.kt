package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.AdditionalActionRequest

object StringSerializer {

    fun read(parcel: Parcel): String? {
        // A null string is returned as null without calling checkRawValue.
        return parcel.readString()?.let { AdditionalActionRequest.checkRawValue(it) }
    }

    fun write(value: String?, parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }
}
