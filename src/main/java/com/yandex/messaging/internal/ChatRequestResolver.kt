package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest

/** The chat a message leads to: the thread that hangs off it (its chat's id and the message's timestamp). */
object ChatRequestResolver {
    fun fromServerMessage(messageRef: ServerMessageRef): ChatRequest =
        ThreadChat(PersonalChats.ChatIds.getMessageChatId(messageRef))
}
