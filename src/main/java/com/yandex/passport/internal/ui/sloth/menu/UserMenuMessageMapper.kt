/*
 * Turns an Android Message into a string by reading its HOST_COMMAND value, falling back to a
 * fixed error string when extraction yields null.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.os.Message
import com.yandex.passport.internal.provider.communication.MessageMapper
import com.yandex.passport.internal.ui.sloth.menu.host.HostMessages

internal class UserMenuMessageMapper : MessageMapper<String> {
    override fun map(message: Message): String {
        return HostMessages.extractString(message, "HOST_COMMAND") ?: "ERROR: Unsupported message type"
    }
}
