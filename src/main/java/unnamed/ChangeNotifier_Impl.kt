/*
 * Gathers what a database transaction changes and hands it to the commit payload. The mark and
 * notify methods only add to in-memory sets, maps and flags. onTransactionStarted clears them all.
 * onTransactionCommitted copies each non-empty kind into the SparseArray under its key, then
 * clears again. collectChanges lets a caller take the chats marked so far during the transaction,
 * split into chats and threads by a database lookup. Those chats are still kept for the commit.
 */
package unnamed

import android.util.SparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.core.db.MessagingDatabase

/**
 * The messenger database's [ChangeNotifier] (MessagingDatabase.changedNotifier), one of its listeners: keeps what
 * the open transaction changed. [collectChanges] hands the marked chats out, a chat with a parent (chats.
 * parent_internal_id) as a thread; at commit they (handed out or not) and the rest go into the transaction's changes
 * by kind (the keys below, chosen: the first commit names none) for the listeners after it (StorageChangeDispatcher). A new outermost transaction starts empty, so a
 * rolled back one's changes are dropped.
 */
class ChangeNotifier_Impl(private val database: RoomDatabase) : ChangeNotifier, MessagingDatabase.Listener {

    private val chats = LinkedHashSet<Long>()
    /**
     * Chats already handed out by collectChanges; they are still reported in the commit's CHATS
     * list.
     */
    private val collected = LinkedHashSet<Long>()
    private var chatListChanged = false
    private val mainFolders = HashSet<Long>()
    private val customFolders = HashSet<FolderKey>()
    /**
     * Timestamps are kept per chat in a set, so a timestamp repeated for a chat is reported once.
     */
    private val timestamps = HashMap<Long, MutableSet<Long>>()
    /**
     * Timeline changes are appended in call order; they are not merged.
     */
    private val timeline = HashMap<Long, MutableList<TimelineOperations.Change>>()
    /**
     * The last language set for a chat wins; a null value is stored as a reset, not dropped.
     */
    private val languages = HashMap<Long, String?>()
    private val removed = LinkedHashSet<Long>()
    private var statsChanged = false
    private val payloads = ArrayList<Any>()

    override fun markChatChanged(chatInternalId: Long) {
        chats += chatInternalId
    }

    override fun markChatListChanged() {
        chatListChanged = true
    }

    override fun notifyFoldersChanged(mainFolderOrganizationIds: Set<Long>, customFolderKeys: Set<FolderKey>) {
        mainFolders += mainFolderOrganizationIds
        customFolders += customFolderKeys
    }

    override fun notifyTimestampChanged(chatInternalId: Long, timestamp: Long) {
        timestamps.getOrPut(chatInternalId) { LinkedHashSet() } += timestamp
    }

    override fun notifyTimelineChanged(chatInternalId: Long, changes: List<TimelineOperations.Change>) {
        timeline.getOrPut(chatInternalId) { ArrayList() } += changes
    }

    override fun notifyLanguage(chatInternalId: Long, lang: String?) {
        languages[chatInternalId] = lang
    }

    override fun notifyStatsChanged() {
        statsChanged = true
    }

    override fun notifyRemoved(chatInternalIds: List<Long>) {
        removed += chatInternalIds
    }

    override fun publish(payload: Any) {
        payloads += payload
    }

    override fun collectChanges(chats: IndexedList<Boolean>, threads: IndexedList<Boolean>) {
        // Every marked chat costs one database query to decide whether it is a thread.
        for (internalId in this.chats) {
            if (isThread(internalId)) threads.put(internalId, true) else chats.put(internalId, true)
        }
        // Moving the ids into collected means a second call reports only chats marked since the
        // first, while the commit still sees them all.
        collected += this.chats
        this.chats.clear()
    }

    private fun isThread(internalId: Long): Boolean {
        val statement = RoomSQLiteQuery.acquire("SELECT parent_internal_id IS NOT NULL FROM chats WHERE internal_id = ?", 1)
        statement.bindLong(1, internalId)
        // Room requires this blocking query to run outside a suspending transaction and fails
        // otherwise.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // A chat id with no row counts as not a thread, so it goes to the chats list.
            return cursor.moveToFirst() && cursor.getInt(0) != 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Each transaction start wipes the state, so the changes of a rolled-back transaction never
     * reach a later commit.
     */
    override fun onTransactionStarted() = clear()

    override fun onTransactionCommitted(payload: SparseArray<Any>) {
        // CHATS holds the collected ids first, then those marked after the last collect; the set
        // union removes duplicates.
        if (chats.isNotEmpty() || collected.isNotEmpty()) payload.put(CHATS, (collected + chats).toList())
        if (chatListChanged) payload.put(CHAT_LIST, true)
        // Copies are stored because clear() below would otherwise empty the collections the
        // listeners receive.
        if (mainFolders.isNotEmpty()) payload.put(MAIN_FOLDERS, mainFolders.toSet())
        if (customFolders.isNotEmpty()) payload.put(CUSTOM_FOLDERS, customFolders.toSet())
        if (timestamps.isNotEmpty()) payload.put(TIMESTAMPS, timestamps.toMap())
        if (timeline.isNotEmpty()) payload.put(TIMELINE, timeline.toMap())
        if (languages.isNotEmpty()) payload.put(LANGUAGES, languages.toMap())
        if (removed.isNotEmpty()) payload.put(REMOVED, removed.toList())
        if (statsChanged) payload.put(STATS, true)
        if (payloads.isNotEmpty()) payload.put(PAYLOADS, payloads.toList())
        clear()
    }

    private fun clear() {
        chats.clear()
        collected.clear()
        chatListChanged = false
        mainFolders.clear()
        customFolders.clear()
        timestamps.clear()
        timeline.clear()
        languages.clear()
        removed.clear()
        statsChanged = false
        payloads.clear()
    }

    companion object {
        /** The kinds of the committed changes, the keys of the transaction's changes. */
        const val CHATS = 0
        const val CHAT_LIST = 1
        const val MAIN_FOLDERS = 2
        const val CUSTOM_FOLDERS = 3
        const val TIMESTAMPS = 4
        const val TIMELINE = 5
        const val LANGUAGES = 6
        const val REMOVED = 7
        const val STATS = 8
        const val PAYLOADS = 9
    }
}
