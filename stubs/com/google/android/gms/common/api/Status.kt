// Stand-in for Play services base (com.google.android.gms.common.api.Status / CommonStatusCodes).
package com.google.android.gms.common.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcels only the code; Play services' Status also carries a message and a resolution.
 */
class Status(val statusCode: Int) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(statusCode)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Status> {
            override fun createFromParcel(source: Parcel) = Status(source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Status>(size)
        }
    }
}

object CommonStatusCodes {
    const val SUCCESS = 0
    const val TIMEOUT = 15
}
