package com.yandex.messaging.internal.entities.message.calls

import android.os.Parcel
import android.os.Parcelable

/** How to place an outgoing call: audio or video, and the callee as the call screen shows them. */
data class CallParams(
    val callType: CallType,
    val displayName: String? = null,
    val avatarUrl: String? = null,
    /** The callee's user id, where the caller knows it (CallRemoteUserBrick then shows the name and avatar above). */
    val peer: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callType.name)
        dest.writeString(displayName)
        dest.writeString(avatarUrl)
        dest.writeString(peer)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CallParams> {
            override fun createFromParcel(parcel: Parcel) =
                CallParams(CallType.valueOf(parcel.readString()!!), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<CallParams>(size)
        }
    }
}
