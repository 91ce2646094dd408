package com.yandex.messaging.core.net.entities.proto

/** The answer to a HistoryRequest: one entry per chat asked for. */
class HistoryResponse {
    @JvmField var chats: Array<ChatHistoryResponse>? = null

    /** 0: the history came; anything else is the server's error. */
    @JvmField var status: Int = 0
    @JvmField var workspaceVersion: Int = 0
}
