package com.yandex.messaging.core.net.entities

/** The request that searches a chat's participants by text. */
class ChatParticipantsSearchParams(
    @JvmField val chatId: String,
    @JvmField val query: String,
    @JvmField val limit: Int,
)
