package com.yandex.messaging.core.net.entities.proto

/** Which chats a history request covers: those changed since [minVersion]. */
class ChatDataFilter {
    @JvmField var minVersion: Long = 0L
}
