package com.yandex.messaging.core.net.entities.proto.message

/**
 * A page of the users' reactions to one message (ReactionsRequestCallback): the message's chat (its id, and the chat's
 * internal id the caller passes), the message's timestamp, the newest reaction time the page may hold (µs) and the
 * page's size.
 */
class ListReactionsRequest(
    @JvmField val chatId: String,
    @JvmField val chatInternalId: Long,
    @JvmField val messageTimestamp: Long,
    @JvmField val maxTimestamp: Long,
    @JvmField val limit: Int,
)
