package unnamed

import android.os.Handler
import android.util.SparseArray
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.storage.ChatStorageNotifier

/**
 * The reader of a committed transaction's changes (keys: ChangeNotifier_Impl's kinds): on the notifier's logic
 * looper it tells ChatStorageNotifier what changed (each chat, by internal id and by chat id, its messages'
 * timestamps and language, removed chats, folders), then that the change is complete. A commit that changed
 * nothing of these is not told.
 */
class StorageChangeDispatcher(
    private val database: MessagingDatabase,
    private val notifier: ChatStorageNotifier,
) : MessagingDatabase.Listener {

    private val handler = Handler(notifier.logicLooper)

    override fun onTransactionCommitted(payload: SparseArray<Any>) {
        if (payload.size() == 0) return
        val changes = payload.clone()
        handler.post { dispatch(changes) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatch(changes: SparseArray<Any>) {
        (changes[ChangeNotifier_Impl.CHATS] as? List<Long>)?.forEach { internalId ->
            notifier.notifyChatChange(internalId, null)
            database.chatDao.getChatId(internalId)?.let(notifier::notifyChatIdUpdated)
        }
        (changes[ChangeNotifier_Impl.TIMESTAMPS] as? Map<Long, Set<Long>>)?.forEach { (internalId, timestamps) ->
            notifier.notifyTimestampsChanged(internalId, timestamps)
        }
        (changes[ChangeNotifier_Impl.LANGUAGES] as? Map<Long, String?>)?.forEach { (internalId, lang) ->
            notifier.notifyChatLanguage(internalId, lang)
        }
        (changes[ChangeNotifier_Impl.REMOVED] as? List<Long>)?.let { notifier.notifyChatsRemoved(HashSet(it)) }
        val mainFolders = changes[ChangeNotifier_Impl.MAIN_FOLDERS] as? Set<Long>
        val customFolders = changes[ChangeNotifier_Impl.CUSTOM_FOLDERS] as? Set<FolderKey>
        if (mainFolders != null || customFolders != null) {
            notifier.notifyFoldersChanged(AffectedFolders(HashSet(mainFolders.orEmpty()), HashSet(customFolders.orEmpty())))
        }
        notifier.notifyObserversComplete()
        notifier.notifyChangeCompleted()
    }
}
