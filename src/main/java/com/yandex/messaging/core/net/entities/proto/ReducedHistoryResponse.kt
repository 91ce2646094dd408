package com.yandex.messaging.core.net.entities.proto

import com.yandex.messaging.internal.entities.ReducedMessage

/** The answer to a HistoryRequest asked for in reduced form (messages without their full payload): one entry per chat asked for. */
class ReducedHistoryResponse {
    @JvmField var chats: Array<Chat>? = null

    /** One chat's messages in reduced form. */
    class Chat {
        @JvmField var chatId: String = ""
        @JvmField var messages: Array<ReducedMessage>? = null
    }
}
