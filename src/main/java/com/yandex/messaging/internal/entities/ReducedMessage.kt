package com.yandex.messaging.internal.entities

/** A stored message's newer version as the backend sends it back in reduced form. */
class ReducedMessage(
    @JvmField var timestamp: Long = 0L,
    @JvmField var data: MessageData? = null,
)
