package com.yandex.messaging.ui.sharing

import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * Whether the cache holds the chat [chatId] and each of [messages] (so they can be forwarded from it).
 * The third argument is passed by the share screen; no line says what it selects, so it is not read.
 */
internal fun CacheStorage.hasMessages(chatId: String, messages: List<ServerMessageRef>, @Suppress("UNUSED_PARAMETER") flags: Int): Boolean =
    getChatInfo(chatId) != null && messages.all { containsMessage(it) }
