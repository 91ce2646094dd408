package com.yandex.messaging.core.net.entities.proto

/** Fields every socket request carries: whether it is a retry, and the service it came from. */
class CommonRequestFields(
    @JvmField val retry: Boolean,
    @JvmField val originService: Int,
)
