package com.yandex.messaging.core.net.entities.proto.message

/** The user's seen marker of a chat as the client sends it: the last seen message's timestamp and seq no, the marker's version. */
class SeenMarker(
    @JvmField val chatId: String,
    @JvmField val timestamp: Long,
    @JvmField val seqNo: Long,
    @JvmField val version: Long,
)
