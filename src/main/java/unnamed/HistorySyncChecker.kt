package unnamed

import com.yandex.messaging.internal.storage.CacheStorage

/**
 * Checks one chat against the server's timestamps (HistorySyncController's poll): a message is undelivered when
 * the chat knows nothing as new as the oldest message the server answered (its row's last message and its stored
 * messages are both older).
 */
class HistorySyncChecker(private val chat: PersistentChat, private val cacheStorage: CacheStorage) {

    fun checkTimestamps(
        lastMessageTimestamp: Long,
        storedMessagesMaxTimestamp: Long,
        onUndelivered: (chatId: String, lastMessageTimestamp: Long) -> Unit,
    ) {
        val known = maxOf(cacheStorage.getLatestTimestamp(chat.internalId), cacheStorage.getNewestLoadedTimestamp(chat.internalId))
        if (known < storedMessagesMaxTimestamp) onUndelivered(chat.chatId, lastMessageTimestamp)
    }
}
