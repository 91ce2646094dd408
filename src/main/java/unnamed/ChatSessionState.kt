/*
 * Keeps a chat session's collaborators, loads the chat's ChatInfo from cache storage by the
 * persistent chat's internal id, and creates a fresh ChatStateHolder.
 */
package unnamed

import android.os.Looper

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.storage.CacheStorage

class ChatSessionState(private val serverMessageHandler: ServerMessageHandler,
                             private val userCredentials: UserCredentials,
                             private val persistentChat: PersistentChat,
                             private val logicLooper: Looper,
                             private val cacheDatabase: CacheStorage) {
    /**
     * Read once at construction; being a val, later cache updates never reach this field.
     */
    private val chatStorage: ChatInfo = cacheDatabase.getChatInfoByInternalId(persistentChat.internalId)

    private val messageQueue: ChatStateHolder = ChatStateHolder()
}
