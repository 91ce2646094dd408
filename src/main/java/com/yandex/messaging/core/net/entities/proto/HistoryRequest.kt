package com.yandex.messaging.core.net.entities.proto

/** A request for a chat's history over the socket: messages of [chatId] up to (not including) [maxTimestamp], at most [limit]. */
class HistoryRequest {
    @JvmField var chatId: String? = null
    @JvmField var maxTimestamp: Long = 0L
    @JvmField var limit: Long = 0L
    @JvmField var commonFields: CommonRequestFields? = null
}
