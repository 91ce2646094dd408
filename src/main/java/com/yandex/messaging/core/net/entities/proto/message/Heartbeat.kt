package com.yandex.messaging.core.net.entities.proto.message

/** A user's presence beat: online for onlineUntil seconds from the message's time. */
class Heartbeat {
    @JvmField var onlineUntil: Long = 0
}
