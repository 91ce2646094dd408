package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.internal.net.Error
import unnamed.Cancelable

/** Resolves an invite link's hash to the chat it invites to. */
interface ChatInviteLinkController {

    interface Callback {
        fun onSuccess(data: ChatData)
        fun onError(error: Error)
    }

    fun getInviteLinkChat(inviteHash: String, callback: Callback): Cancelable
}
