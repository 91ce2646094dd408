package com.yandex.messaging.core.net.entities.proto

/** The user's role in a chat as the server sends it, with the version it was set at. */
class ChatRole(
    @JvmField val role: Int,
    @JvmField val version: Long,
)
