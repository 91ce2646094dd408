package com.yandex.passport.internal.provider.communication

import android.os.Message
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PushPlatform
import kotlinx.parcelize.Parcelize

sealed class IPCCommand : Parcelable {

    /**
     * Commands are sent with what code 100, distinct from the 110 used by HostResponse messages.
     */
    open fun toMessage(): Message = Message.obtain(null, 100, bundleOf("IPCCommand" to this))

    @Parcelize
    data class PushTokenCommand(
        val platform: PushPlatform,
    ) : IPCCommand()

    companion object
}
