package com.yandex.messaging.ui.sharing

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
)
