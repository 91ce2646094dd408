package com.yandex.messaging.internal

import com.yandex.messaging.internal.entities.ChatId
import unnamed.Credentials

/** The id a chat will have before the server confirms it: a private chat's id follows from its two members. */
class ChatIdPredictor(private val credentials: Credentials) {

    fun predictPersonalChatId(addresseeId: String): String =
        ChatId.PrivateChatId(credentials.currentUserId(), addresseeId).asString()
}
