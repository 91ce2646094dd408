/*
 * A partition is parcelled as its single string; writeToParcel writes it and CREATOR reads it
 * back.
 */
package com.yandex.passport.api

import android.os.Parcel
import android.os.Parcelable

/**
 * A named partition of accounts.
 */
data class PassportPartition(val value: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        /**
         * Shared instances; as a data class, any partition with the same string is equal to them.
         */
        val DEFAULT = PassportPartition("default")
        val ENABLED = PassportPartition("enabled")

        @JvmField
        val CREATOR = object : Parcelable.Creator<PassportPartition> {
            // The string read is asserted non-null, so a parcel holding null there throws.
            override fun createFromParcel(parcel: Parcel) = PassportPartition(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PassportPartition>(size)
        }
    }
}
