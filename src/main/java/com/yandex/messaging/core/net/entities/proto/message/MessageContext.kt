package com.yandex.messaging.core.net.entities.proto.message

/** The message a bot request answers: its id and its stored internal id (0 when not stored). */
class MessageContext(
    @JvmField val messageId: String,
    @JvmField val messageInternalId: Long,
)
