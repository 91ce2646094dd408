package com.yandex.messaging.core.net.entities.proto.message

/** Fields of a stored message the backend updates in place (views and forwards). */
class UpdateFields(
    @JvmField var viewsCount: Long = 0L,
    @JvmField var forwardsCount: Long = 0L,
)
