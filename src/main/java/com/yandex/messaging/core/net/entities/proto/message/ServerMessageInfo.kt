package com.yandex.messaging.core.net.entities.proto.message

/** Where a server message stands: its timestamp (its id in the chat), its sender and the chat's previous message's timestamp (0: none). */
class ServerMessageInfo(
    @JvmField val timestamp: Long,
    @JvmField val from: ReducedUserInfo,
    @JvmField val prevTimestamp: Long = 0L,
)
