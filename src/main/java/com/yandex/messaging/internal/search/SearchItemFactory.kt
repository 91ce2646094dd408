package com.yandex.messaging.internal.search

/** Builds the search rows for a chat and for a user. */
object SearchItemFactory {
    @JvmStatic
    fun forChat(chatId: String): SearchItem = SearchItem.ChatItem(chatId)

    @JvmStatic
    fun forUser(userId: String): SearchItem = SearchItem.GlobalSearchItem(userId)
}
