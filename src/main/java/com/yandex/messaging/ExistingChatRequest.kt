package com.yandex.messaging

/** A chat that exists on the server, named by its id. */
interface ExistingChatRequest : ChatRequest {
    fun chatId(): String = id()!!
}
