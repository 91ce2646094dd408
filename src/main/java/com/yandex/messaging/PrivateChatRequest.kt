package com.yandex.messaging

/** The one-to-one chat with a user. */
interface PrivateChatRequest : ChatRequest {
    fun addresseeId(): String
}
