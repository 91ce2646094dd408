package com.yandex.messaging.action

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.timeline.ChatOpenTarget

/** What the messenger is asked to do: parsed from a link or an intent, then carried out by the router. */
sealed class MessagingAction {
    /** The link was the messenger's but asks for nothing that can be done (e.g. a missing chat id). */
    object NoAction : MessagingAction()

    object OpenChatList : MessagingAction()

    object OpenLastUnread : MessagingAction()

    object OpenSettings : MessagingAction()

    object Profile : MessagingAction()

    object NotificationSettings : MessagingAction()

    data class OpenChat(
        val request: ChatRequest,
        val startText: String? = null,
        val messageRef: ServerMessageRef? = null,
        val payloadBase64: String? = null,
        val botRequest: String? = null,
        /** Joining by invite: the chat opens without its earlier history. */
        val clearHistory: Boolean = false,
        val clearHistoryByBotInvite: Boolean = false,
        val openTarget: ChatOpenTarget? = null,
        val sharingContext: String? = null,
    ) : MessagingAction()

    /** Ask the user before calling. */
    data class CallConfirm(val chatRequest: ChatRequest, val callParams: CallParams) : MessagingAction()

    data class OpenOutgoingCall(val chatRequest: ChatRequest, val callParams: CallParams) : MessagingAction()

    data class OpenCurrentCall(val chatRequest: ChatRequest) : MessagingAction()

    /** A home-screen shortcut's chat: opened as [OpenChat] of the same chat. */
    data class OpenChatFromShortcut(val request: ChatRequest) : MessagingAction() {
        fun toOpenChat() = OpenChat(request)
    }

    data class ChatInfo(val chatId: String) : MessagingAction()

    data class ChannelInfo(val chatId: String) : MessagingAction()

    /** A user's profile, from a chat (either may be missing). */
    data class ContactInfo(val chatId: String?, val userId: String?) : MessagingAction()

    data class Sharing(val sharingData: SharingData?) : MessagingAction()

    data class ChannelParticipants(val chatId: String, val isSubscriber: Boolean) : MessagingAction()
}
