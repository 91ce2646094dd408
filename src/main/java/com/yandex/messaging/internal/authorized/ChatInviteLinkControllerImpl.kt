package com.yandex.messaging.internal.authorized

import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.internal.net.Error
import unnamed.Cancelable

/**
 * Resolves an invite link's hash through the messenger backend (its stand-in, [MessengerBackend]:
 * the first commit gives no call for it); the callback hears an unreachable server's GENERIC error.
 */
class ChatInviteLinkControllerImpl : ChatInviteLinkController {
    override fun getInviteLinkChat(inviteHash: String, callback: ChatInviteLinkController.Callback): Cancelable {
        val cancel = MessengerBackend.request { callback.onError(Error.GENERIC) }
        return Cancelable { cancel() }
    }
}
