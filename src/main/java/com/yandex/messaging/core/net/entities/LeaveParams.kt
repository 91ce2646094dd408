package com.yandex.messaging.core.net.entities

/** The request that makes the user leave a chat, at the chat's stored version. */
class LeaveParams(
    @JvmField val chatId: String,
    @JvmField val version: Long,
)
