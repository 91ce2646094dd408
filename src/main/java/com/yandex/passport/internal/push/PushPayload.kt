package com.yandex.passport.internal.push

import android.os.Parcel
import android.os.Parcelable

/**
 * A passport push as the host app hands it on: the account it is for ([uid]), its type, the
 * sign-in track that asks the account to confirm with a code (null: the push carries none), and the
 * push token it came with (the saved payload is deleted by it).
 */
data class PushPayload(
    val uid: Long,
    val pushType: String?,
    val trackId: String?,
    val pushToken: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(pushType)
        dest.writeString(trackId)
        dest.writeString(pushToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushPayload> {
            override fun createFromParcel(parcel: Parcel) = PushPayload(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<PushPayload>(size)
        }
    }
}
