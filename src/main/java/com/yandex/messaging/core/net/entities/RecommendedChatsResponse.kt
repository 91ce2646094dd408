package com.yandex.messaging.core.net.entities

/** The backend's answer to the recommended chats' request: the chats and the request's id (for the reports). */
class RecommendedChatsResponse(
    @JvmField var chats: Array<ChatData> = emptyArray(),
    @JvmField var reqId: String? = null,
)
