/*
 * Builds a MessageCacheUpdater whose collaborators are proxies and small DAO subclasses that log
 * each call as a line of text in calls, so a test can check which collaborators run and in what
 * order. Mutable fields (changedChats, stats, lastTimestamp, unseenThreadMessages, released)
 * choose what the database, change notifier and storage answer. Tests set them before calling
 * flushUpdates, updateChatTimestamp or close. The counter DAO keeps the last stats it wrote, so a
 * second flush with unchanged counts is compared against the first.
 */
package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.BucketVersionStore
import unnamed.ChangeNotifier
import unnamed.ChatActivityStore
import unnamed.ChatDao
import unnamed.ChatRoleUpdater
import unnamed.ChatStorage
import unnamed.ChatThreadSync
import unnamed.ChatUpdater
import unnamed.ChatViewUpdater
import unnamed.CounterDao
import unnamed.ExperimentConfig
import unnamed.FilterUpdater
import unnamed.FolderSyncer
import unnamed.FoldersDao
import unnamed.IdentityDao
import unnamed.IndexedList
import unnamed.MessageCacheUpdater
import unnamed.MessageCountDao
import unnamed.ProfileUpdater
import unnamed.ReadDao
import unnamed.RestrictionsUpdater
import unnamed.SignalChannel
import unnamed.TimelineUpdater
import unnamed.UserUpdater
import java.lang.reflect.Proxy

/**
 * The cache updater's flush and its counters: changed chats are redrawn, the unread counters
 * recomputed and rewritten only when they differ, the filters told, the transaction flushed last;
 * a chat's last timestamp never moves back.
 */
class CacheUpdaterRulesTest {

    /**
     * Each logged call, as name.method(args) or updateStats(...), in call order.
     */
    private val calls = mutableListOf<String>()
    /**
     * Internal chat ids that collectChanges marks as changed in the list it is handed.
     */
    private var changedChats = listOf<Long>()
    /**
     * Current counter row. It is null until the first updateStats, and each write replaces it.
     */
    private var stats: CounterDao.Stats? = null
    /**
     * What getChatLastTimestamp returns; null means no stored timestamp.
     */
    private var lastTimestamp: Long? = 500
    /**
     * Unseen count that the thread DAO reports.
     */
    private var unseenThreadMessages = 2
    /**
     * What storage.release returns when the updater closes.
     */
    private var released = true

    /**
     * Proxy of T that sends each call's method name and arguments, or an empty array, to answer.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /** Records the call and answers nothing. */
    private inline fun <reified T> recorder(name: String): T = fake { method, args ->
        calls += "$name.$method(${args.filterNot { it is ChangeNotifier }.joinToString()})"
        // Methods named is... or has... answer false, because a proxy returning null for a
        // primitive boolean throws. All other methods answer null. ChangeNotifier arguments are
        // left out of the log line.
        if (method.startsWith("is") || method.startsWith("has")) false else null
    }

    /**
     * Logs each write and keeps it as the new stats, so getStats on the next flush returns what
     * was last written.
     */
    private val counters = object : CounterDao() {
        override fun getStats() = stats
        override fun updateStats(messages: Int, threads: Int, unseen: Int) {
            calls += "updateStats($messages, $threads, $unseen)"
            stats = Stats(messages, threads, unseen)
        }
    }

    /**
     * Database proxy handing out the DAOs the updater reaches. The chat DAO supports only
     * getChatLastTimestamp, and the thread DAO only getUnreadCount (2) and getUnseenCount; any
     * other call on them throws with its name. Other DAO getters answer null.
     */
    private val database: MessagingDatabase = fake { method, _ ->
        when (method) {
            "getChatDao" -> fake<ChatDao> { m, _ -> if (m == "getChatLastTimestamp") lastTimestamp else throw UnsupportedOperationException(m) }
            "getMessageCountDao" -> object : MessageCountDao() {
                override fun findInternalId(chatId: String): Long? = null
                // The 10 messages and 3 unread become the first two stats figures once the
                // threads' unseen count is added to each.
                override fun getMessageCount() = 10
                override fun getUnreadMessages() = 3
            }
            "getThreadDao" -> fake<ChatActivityStore> { m, _ ->
                when (m) { "getUnreadCount" -> 2; "getUnseenCount" -> unseenThreadMessages; else -> throw UnsupportedOperationException(m) }
            }
            "getCounterDao" -> counters
            "getIdentityDao" -> object : IdentityDao() { override val tableName = "U" }
            "getReadDao" -> object : ReadDao() { override fun update(chatId: String, messageTimestamp: Long, choice: Boolean) = Unit }
            else -> null
        }
    }

    /**
     * collectChanges puts true at each id in changedChats into the IndexedList it receives. Every
     * other notifier call is logged with its arguments.
     */
    @Suppress("UNCHECKED_CAST")
    private val changes: ChangeNotifier = fake { method, args ->
        when (method) {
            "collectChanges" -> changedChats.forEach { (args[0] as IndexedList<Boolean>).put(it, true) }
            else -> calls += "changes.$method(${args.joinToString()})"
        }
        null
    }

    /**
     * Storage proxy that supports only release.
     */
    private val storage = fake<com.yandex.messaging.internal.storage.CacheStorage> { method, _ ->
        if (method == "release") released else throw UnsupportedOperationException(method)
    }

    /**
     * The collaborators whose calls are checked are recorders. ChatThreadSync, ChatRoleUpdater and
     * FolderSyncer are real objects built over proxies that answer null, zero or empty, with every
     * bucket version 0.
     */
    private val updater = MessageCacheUpdater(
        storage,
        database,
        recorder<ChatViewUpdater>("view"),
        ChatThreadSync(database, fake { _, _ -> null }),
        ExperimentConfig(),
        recorder<FilterUpdater>("filters"),
        recorder<SignalChannel>("transaction"),
        changes,
        ChatRoleUpdater(fake { _, _ -> null }, object : ChatStorage() {
            override fun findChat(internalChatId: Long) = null
            override fun findServerId(internalChatId: Long): Long? = null
            override fun insertChat(role: unnamed.InternalChatRole) = Unit
        }, changes),
        recorder<ChatUpdater>("chat"),
        recorder<UserUpdater>("user"),
        recorder<TimelineUpdater>("timeline"),
        recorder<ProfileUpdater>("profile"),
        FolderSyncer(fake<BucketVersionStore> { _, _ -> 0L }, object : FoldersDao() {
            override fun getChatIds(folderId: String, organizationId: Long, isIncludingFilter: Boolean) = emptyList<String>()
            override fun loadFoldersWithFilters() = emptyMap<unnamed.FolderEntity, List<unnamed.FolderFilterEntity>>()
            override fun loadMainFolders() = emptyList<unnamed.MainFolderEntity>()
            override fun deleteMainFolders(organizationIds: Set<Long>) = Unit
            override fun deleteCustomFolders(keys: Set<unnamed.FolderKey>) = Unit
            override fun insertMainFolders(folders: Set<unnamed.MainFolderEntity>) = Unit
            override fun insertCustomFolders(folders: Set<unnamed.FolderWithFilters>) = Unit
        }, changes),
        recorder<RestrictionsUpdater>("restrictions"),
    )

    @Test
    fun aFlushRedrawsChangedChatsThenRecountsUnreadThenTellsFiltersAndFlushesLast() {
        changedChats = listOf(1L, 2L)
        updater.flushUpdates()
        // Messages 10 + 2 unseen in threads, unread messages 3 + 2, unread threads 2.
        assertEquals(
            listOf(
                "chat.flushCache()", "view.applyChatChange(1)", "view.applyChatChange(2)",
                "updateStats(12, 5, 2)", "changes.notifyStatsChanged()", "profile.flush()",
                "filters.notifyChanged(unnamed.IndexedList@", "transaction.flush()",
            ),
            calls.map { if (it.startsWith("filters.notifyChanged")) it.substringBefore('@') + "@" else it },
        )

        // The same counts again: the row is not rewritten and nobody is told, the profile still is.
        calls.clear()
        // Stats already hold (12, 5, 2) from the first flush. The recount matches them, so
        // updateStats and notifyStatsChanged are skipped.
        updater.flushUpdates()
        // Only counter, notifier and profile lines are kept, because the redraw and flush lines
        // simply repeat.
        assertEquals(listOf("profile.flush()"), calls.filter { it.startsWith("updateStats") || it.startsWith("changes.") || it.startsWith("profile.") })

        // Nothing changed: no recount at all, only the transaction's flush.
        calls.clear()
        changedChats = emptyList()
        updater.flushUpdates()
        // flushCache and the transaction's flush run in every flush here. The redraws, recount,
        // profile flush and filter notice run only when some chat changed.
        assertEquals(listOf("chat.flushCache()", "transaction.flush()"), calls)
    }

    @Test
    fun theMessageCountersAddTheThreadsUnseenMessages() {
        // A single changed chat is enough to trigger the recount.
        changedChats = listOf(1L)
        unseenThreadMessages = 5
        updater.flushUpdates()
        // Messages 10 + 5 unseen in threads, unread messages 3 + 5, unread threads 2.
        assertEquals(listOf("updateStats(15, 8, 2)"), calls.filter { it.startsWith("updateStats") })
    }

    @Test
    fun aChatsLastTimestampNeverMovesBack() {
        // The stored timestamp is 500, and none of 400, 500 or 0 is greater, so none of them
        // reaches the timeline or the chat updater.
        updater.updateChatTimestamp(1, 400)
        updater.updateChatTimestamp(1, 500)
        updater.updateChatTimestamp(1, 0)
        assertTrue(calls.isEmpty())
        // 501 is greater than 500, so the timeline advances first and the chat's timestamp is
        // written second.
        updater.updateChatTimestamp(1, 501)
        assertEquals(listOf("timeline.advance(1, 501)", "chat.updateTimestamp(1, 501)"), calls)

        // No stored timestamp counts as 0.
        calls.clear()
        lastTimestamp = null
        // 1 is greater than the 0 that a missing timestamp counts as, so it goes through.
        updater.updateChatTimestamp(1, 1)
        assertEquals(listOf("timeline.advance(1, 1)", "chat.updateTimestamp(1, 1)"), calls)
    }

    @Test
    fun closingLeavesTheTransactionOpenUntilTheLastUpdaterIsReleased() {
        // While release answers false, close leaves the transaction open and logs nothing.
        released = false
        updater.close()
        assertTrue(calls.isEmpty())
        released = true
        // Once release answers true, closing the transaction is the only call logged.
        updater.close()
        assertEquals(listOf("transaction.close()"), calls)
    }
}
