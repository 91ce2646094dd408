package unnamed

import android.os.Handler
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.storage.ChatStorageNotifier

/**
 * The admins of one chat as the messenger database's chat_admin rows hold them (ChatAdminDao).
 * A subscriber hears the stored admins, then again on every change of the chat's stored data; the
 * notifier's listener is added and removed on its logic looper, as the notifier requires.
 */
class ChatAdminsController(
    private val chat: PersistentChat,
    private val database: MessagingDatabase,
    private val chatStorageNotifier: ChatStorageNotifier,
) {
    private val logicHandler = Handler(chatStorageNotifier.logicLooper)

    /** The admins' ids as stored now, read on the caller's thread. */
    fun admins(): List<String> = database.chatAdminDao.getAdmins(chat.internalId).orEmpty().filterNotNull()

    fun subscribe(listener: Listener): Subscription {
        val chatListener = object : ChatStorageNotifier.ChatChangeListener {
            override fun onChatChanged(id: Long, changeObject: ChatChange?) {
                if (id == chat.internalId) {
                    listener.onAdminsChanged(admins().toMutableList())
                }
            }
        }
        logicHandler.post {
            chatStorageNotifier.addChatListener(chatListener)
            listener.onAdminsChanged(admins().toMutableList())
        }
        return Subscription { logicHandler.post { chatStorageNotifier.removeChatListener(chatListener) } }
    }

    interface Listener {
        fun onAdminsChanged(admins: MutableList<String>)
    }
}
