package com.yandex.messaging.core.net.entities.proto

/** A message's short info as the backend confirms it: its timestamp, version and sequence number in the chat. */
class ShortMessageInfo(
    @JvmField var timestamp: Long = 0L,
    @JvmField var version: Long = 0L,
    @JvmField var seqNo: Long = 0L,
)
