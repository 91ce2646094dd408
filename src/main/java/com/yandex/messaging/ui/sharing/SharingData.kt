package com.yandex.messaging.ui.sharing

import android.net.Uri
import com.yandex.messaging.SendAction
import com.yandex.messaging.internal.ServerMessageRef
import unnamed.ChatSource

/**
 * What is shared into a chat: where the share started, what it sends (null: plain content; FORWARD:
 * the messages of chat [chatId]) and the params its analytics events carry.
 */
class SharingData(
    val source: ChatSource,
    val sendAction: SendAction? = null,
    val chatId: String? = null,
    val messages: List<ServerMessageRef> = emptyList(),
    val analyticsParams: Map<String, Any> = emptyMap(),
) {
    /** An image to share: chat [chatId]'s file [fileId], its name, size, address, dimensions and whether it is animated. */
    class SharingImageData(
        val chatId: String?,
        val fileId: String,
        val name: String?,
        val size: Long,
        val uri: Uri,
        val width: Int,
        val height: Int,
        val isAnimated: Boolean,
    )
}
