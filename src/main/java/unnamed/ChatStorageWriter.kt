/*
 * Reads a chat's stored version and writes incoming chat data for the same chat into the cache
 * storage in one update.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.internal.storage.CacheStorage

class ChatStorageWriter(
    private val chat: PersistentChat,
    appDatabase: MessagingDatabase,
    private val messengerCacheStorage: CacheStorage,
) {
    private val chatDao = appDatabase.attachDao

    fun getLocalChatId(): Long {
        // Returns getChatVersion for the chat's internalId, not a chat id.
        return chatDao.getChatVersion(chat.internalId)
    }

    fun storeChatData(data: ChatData) {
        // Data for another chat fails this assertion before anything is written.
        Assertions.assertEquals(chat.chatId, data.chatId)

        // use closes the update after flushUpdates, and also when updateChat throws.
        messengerCacheStorage.beginUpdate().use {
            it.updateChat(data)
            it.flushUpdates()
        }
    }
}
