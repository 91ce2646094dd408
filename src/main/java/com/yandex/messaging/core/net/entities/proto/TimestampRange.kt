package com.yandex.messaging.core.net.entities.proto

/** The messages of a chat from [from] to [to] (timestamps, both included); one message's when built from one timestamp. */
class TimestampRange(@JvmField val from: Long, @JvmField val to: Long = from) {
    operator fun contains(timestamp: Long): Boolean = timestamp in from..to
}
