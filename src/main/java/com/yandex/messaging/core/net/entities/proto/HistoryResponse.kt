package com.yandex.messaging.core.net.entities.proto

/** The answer to a HistoryRequest: one entry per chat asked for. */
class HistoryResponse {
    @JvmField var chats: Array<ChatHistoryResponse>? = null
}
