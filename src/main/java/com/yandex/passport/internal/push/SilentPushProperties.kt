/*
 * Carries a silent-push duration in milliseconds across a Parcel by writing and reading its single
 * long field.
 */
package com.yandex.passport.internal.push

import android.os.Parcel
import android.os.Parcelable

data class SilentPushProperties(
    val durationMs: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Write order must match createFromParcel; any added field has to be written and read
            // at the same position.
            writeLong(durationMs)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SilentPushProperties> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                SilentPushProperties(
                    durationMs = readLong()
                )
            }

            override fun newArray(size: Int): Array<SilentPushProperties?> = arrayOfNulls(size)
        }
    }
}
