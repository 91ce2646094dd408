package com.yandex.messaging.core.net.entities.proto.message

/** Where a server message stands: its timestamp (its id in the chat) and its sender. */
class ServerMessageInfo(
    @JvmField val timestamp: Long,
    @JvmField val from: ReducedUserInfo,
)
