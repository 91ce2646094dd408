/*
 * Keeps one chat's personal mention timestamps in an in-memory set that mirrors the rows reached
 * through notifyDao. The set loads lazily from the DAO on first use. Each change does three things
 * inside one database transaction: it edits the set, pushes a fresh sorted copy of the timestamps
 * into the state flow if one was ever requested, and writes the DAO. Every public method except
 * clearAll asserts that it runs on the logic looper, and clearAll delegates to removeUpTo, which
 * does.
 */
package unnamed

import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.TreeSet

class MentionsCache(
    private val persistentChat: PersistentChat,
    private val appDatabase: MessagingDatabase,
    private val logicLooper: Looper
) {
    /**
     * loadMentions runs only on the first read of cachedMentions; after that the set is edited in
     * place and never reloaded.
     */
    private val mentionsLazy: Lazy<MutableSet<PersonalMentionsEntity>> = lazy(::loadMentions)
    private val mentionsDao = appDatabase.notifyDao
    /**
     * Stays null until getTimestamps is first called, so changes made before that emit nothing.
     */
    private var timestampsState: MutableStateFlow<TreeSet<Long>>? = null

    private val cachedMentions: MutableSet<PersonalMentionsEntity>
        get() = mentionsLazy.value

    /**
     * Builds a new TreeSet on each call, so values are sorted; since StateFlow skips values equal
     * to the current one, a change that leaves the content unchanged is not re-emitted.
     */
    private fun mentionTimestamps(): TreeSet<Long> =
        TreeSet(cachedMentions.map { it.messageTimestamp })

    private fun loadMentions(): MutableSet<PersonalMentionsEntity> =
        mentionsDao.getByChatId(persistentChat.chatId).toMutableSet()

    fun addMentions(newMentions: Set<Long>) {
        Assertions.assertSameLooper(Looper.myLooper(), logicLooper)
        newMentions.forEach {
            Assertions.assertTrue(it > 0)
            // 2^53 - 1
            Assertions.assertTrue(it < 9007199254740991L)
        }
        // An empty input also returns here, because containsAll on an empty set is true; for
        // cached {10, 20} and input {20, 30}, only 30 is inserted.
        if (mentionTimestamps().containsAll(newMentions)) return
        val toInsert = (newMentions - mentionTimestamps())
            .map {
                PersonalMentionsEntity(
                    0L,
                    persistentChat.chatId,
                    it,
                    persistentChat.isSupportedNamespace
                )
            }
        // `use` closes the transaction even if a step throws; setSuccessful is reached only after
        // insertAll returns.
        appDatabase.newTransaction().use { transaction ->
            cachedMentions.addAll(toInsert)
            timestampsState?.value = mentionTimestamps()
            mentionsDao.insertAll(toInsert)
            transaction.setSuccessful()
        }
    }

    fun getTimestamps(): Flow<Set<Long>> {
        Assertions.assertSameLooper(Looper.myLooper(), logicLooper)
        // Later calls return a view of the same flow; the first call creates it, seeded with the
        // current timestamps.
        return timestampsState?.asStateFlow() ?: MutableStateFlow(mentionTimestamps()).also {
            timestampsState = it
        }
    }

    /**
     * Every timestamp is at most Long.MAX_VALUE, so this removes all cached mentions.
     */
    fun clearAll() = removeUpTo(Long.MAX_VALUE)

    fun removeUpTo(timestamp: Long) {
        Assertions.assertSameLooper(Looper.myLooper(), logicLooper)
        // Non-positive bounds and an empty cache return without opening a transaction.
        if (timestamp <= 0 || cachedMentions.isEmpty()) return
        // Kept to cross-check the DAO: for cached {5, 10, 15} and timestamp 10, toDelete is 2 and
        // deleteBefore is expected to report 2 rows.
        val toDelete = mentionTimestamps().count { it <= timestamp }
        if (toDelete == 0) return
        appDatabase.newTransaction().use { transaction ->
            cachedMentions.removeAll { it.messageTimestamp <= timestamp }
            timestampsState?.value = mentionTimestamps()
            val removed = mentionsDao.deleteBefore(persistentChat.chatId, timestamp)
            // The count comparison runs only when assertions are enabled.
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals("Mentions cache not synchronized with mentions DB data", removed, toDelete)
            }
            transaction.setSuccessful()
        }
    }

    fun removeTimestamp(timestamp: Long) {
        Assertions.assertSameLooper(Looper.myLooper(), logicLooper)
        // Returns without touching the database when no cached entity carries this timestamp.
        if (timestamp <= 0 || cachedMentions.none { it.messageTimestamp == timestamp }) return
        appDatabase.newTransaction().use { transaction ->
            cachedMentions.removeAll { it.messageTimestamp == timestamp }
            timestampsState?.value = mentionTimestamps()
            val removed = mentionsDao.deleteByTimestamp(persistentChat.chatId, timestamp)
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals("Mentions cache not synchronized with mentions DB data", removed, 1)
            }
            transaction.setSuccessful()
        }
    }
}
