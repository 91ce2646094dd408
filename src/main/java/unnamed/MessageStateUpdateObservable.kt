package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.alicekit.core.Disposable
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier

/**
 * One chat's stored messages as they change: the storage notifier reports the chat's changed
 * timestamps on the logic looper, each changed message's data is read from the storage there, and
 * the listener hears it on the main looper.
 */
class MessageStateUpdateObservable(
    private val notifier: ChatStorageNotifier,
    private val cacheStorage: CacheStorage,
    private val dispatchers: CoroutineDispatchers,
) {
    fun interface Listener {
        fun onMessageChanged(timestamp: Long, data: MessageData)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun subscribe(chat: ChatKeys, listener: Listener): Disposable {
        val chatId = chat.chatId.asString()
        val changeListener = object : ChatStorageNotifier.ChatChangeListener {
            override fun onTimestampsChanged(id: Long, changeObject: Collection<Long>) {
                val info = cacheStorage.queryChatInfo(ChatRequests.createExistingChat(chatId)) ?: return
                if (info.internalId != id) return
                for (timestamp in changeObject) {
                    cacheStorage.queryMessagesAt(id, ServerMessageRef(chatId, timestamp)).use { cursor ->
                        if (cursor.moveToFirst() && cursor.timestamp == timestamp) {
                            val data = cursor.messageData
                            mainHandler.post { listener.onMessageChanged(timestamp, data) }
                        }
                    }
                }
            }
        }
        dispatchers.logicHandler.post { notifier.addChatListener(changeListener) }
        return Disposable { dispatchers.logicHandler.post { notifier.removeChatListener(changeListener) } }
    }
}
