package com.yandex.messaging.core.net.entities

/**
 * The request for a page of a chat's media messages of the kinds [messageTypes] (whose text holds [query], if one is
 * given): the [prev] messages at or before the timestamp [pivot], or the [next] ones at or after it. [chatKey] is the
 * chat's key in the store.
 */
class GetMediaMessagesParams(
    @JvmField val chatId: String,
    @JvmField val chatKey: String?,
    @JvmField val pivot: Long,
    @JvmField val prev: Int,
    @JvmField val next: Int,
    @JvmField val messageTypes: Array<RequestMessageType>,
    @JvmField val query: String? = null,
)
