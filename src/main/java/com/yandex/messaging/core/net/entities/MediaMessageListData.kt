package com.yandex.messaging.core.net.entities

import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse

/** A page of a chat's media messages, oldest first, and whether older ([Info.hasPrev]) or newer ones follow. */
class MediaMessageListData(
    @JvmField val messages: List<ChatHistoryResponse.Item>,
    @JvmField val info: Info,
) {
    class Info(@JvmField val hasPrev: Boolean, @JvmField val hasNext: Boolean)
}
