package com.yandex.messaging.core.net.entities.proto

/**
 * The answer to a HistoryRequest whose MessageDataFilter asks only timestamps: per chat, its newest message's
 * timestamp and the oldest one of the messages answered (the request's limit newest in its range).
 */
class OnlyTimestampsHistoryResponse {
    @JvmField var chats: Array<Chat>? = null

    class Chat {
        @JvmField var chatId: String = ""
        @JvmField var lastMessageTimestamp: Long = 0L
        @JvmField var minMessageTimestamp: Long = 0L
    }
}
