package com.yandex.messaging.core.net.entities

import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse

/**
 * A page of a chat's media messages, oldest first, and whether older ([Info.hasPrev]) or newer ones follow; for links,
 * [metadata] describes each message (by position): its links and the main link's preview.
 */
class MediaMessageListData(
    @JvmField val messages: List<ChatHistoryResponse.Item>,
    @JvmField val info: Info,
    @JvmField val metadata: List<Metadata>? = null,
) {
    class Info(@JvmField val hasPrev: Boolean, @JvmField val hasNext: Boolean)

    class Metadata(@JvmField val links: List<String>?, @JvmField val preview: Preview? = null)

    /** A link's preview: the page's address, icon, picture (and its size), title and text. */
    class Preview(
        @JvmField val url: String,
        @JvmField val favicon: String? = null,
        @JvmField val imageUrl: String? = null,
        @JvmField val title: String? = null,
        @JvmField val description: String? = null,
        @JvmField val width: Int? = null,
        @JvmField val height: Int? = null,
    )
}
