package com.yandex.messaging

/** A thread reached through an invite to its parent chat. */
interface InviteThreadChatRequest : ChatRequest {
    val inviteChat: InviteChatRequest

    fun threadLocalId(): Long
}
