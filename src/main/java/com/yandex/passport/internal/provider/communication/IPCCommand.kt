/*
 * Commands go to the host as Android Messages with what code 100, with each command Parcelable
 * stored under the "IPCCommand" key. The push-token command parcels its platform as the enum
 * constant's name.
 */
package com.yandex.passport.internal.provider.communication

import android.os.Message
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PushPlatform

sealed class IPCCommand : Parcelable {

    open fun toMessage(): Message = Message.obtain(null, 100, bundleOf("IPCCommand" to this))

    data class PushTokenCommand(
        val platform: PushPlatform,
    ) : IPCCommand() {
        // Written by hand: the build has no kotlin-parcelize plugin.
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeString(platform.name)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PushTokenCommand> {
                // Reverses writeToParcel by mapping the name back with valueOf, so a null string
                // fails on the !! and an unknown name makes valueOf throw.
                override fun createFromParcel(parcel: android.os.Parcel) = PushTokenCommand(PushPlatform.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<PushTokenCommand>(size)
            }
        }
    }

    companion object
}
