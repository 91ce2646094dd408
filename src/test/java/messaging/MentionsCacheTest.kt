/*
 * Tests the mention cache against an in-memory NotifyDao that is reached through a proxied
 * MessagingDatabase, so every stored row sits in the rows list and can be checked directly. Each
 * test builds a cache for the same chat. A second cache built over the same database shows what
 * survives a reload. The timestamp flow is read with first(), which returns the set it holds at
 * that moment.
 */
package messaging

import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MentionsCache
import unnamed.NotifyDao
import unnamed.PersistentChat
import unnamed.PersonalMentionsEntity
import unnamed.Transaction
import java.lang.reflect.Proxy

/**
 * A chat's personal mentions (the chat rows' mention mark): a timestamp already known is not stored
 * twice, and the mentions up to a read timestamp leave the chat's flow.
 */
@RunWith(RobolectricTestRunner::class)
class MentionsCacheTest {

    /**
     * Backing table of the fake DAO, kept in insert order. JUnit makes a new test instance for
     * each test method, so each test starts with an empty list.
     */
    private val rows = mutableListOf<PersonalMentionsEntity>()

    /**
     * Only the insert, read, count and delete-by-chat-and-timestamp methods touch rows. The
     * organisation, unread and bulk methods return 0 and change nothing.
     */
    private val dao = object : NotifyDao() {
        override fun insertAll(mentions: Iterable<PersonalMentionsEntity>) { rows += mentions }
        override fun getAll() = rows.toList()
        override fun getByChatId(chatId: String) = rows.filter { it.chatId == chatId }
        override fun count() = rows.size
        override fun countAll() = rows.size
        override fun countByOrgId(orgId: Long) = 0
        override fun deleteByOrgId(orgId: Long) = 0
        // The bound is inclusive: for the bound 20 and rows at 10, 20 and 30, this counts 2.
        override fun countBefore(chatId: String, messageTimestamp: Long) =
            rows.count { it.chatId == chatId && it.messageTimestamp <= messageTimestamp }
        // Counts first and then removes the same inclusive range, so the number returned is the
        // number of rows that went.
        override fun deleteBefore(chatId: String, messageTimestamp: Long) =
            countBefore(chatId, messageTimestamp).also { rows.removeAll { it.chatId == chatId && it.messageTimestamp <= messageTimestamp } }
        // Matches one exact timestamp of the chat; rows at other timestamps stay.
        override fun deleteByTimestamp(chatId: String, messageTimestamp: Long) =
            rows.count { it.chatId == chatId && it.messageTimestamp == messageTimestamp }.also { rows.removeAll { it.chatId == chatId && it.messageTimestamp == messageTimestamp } }
        override fun countUnread() = 0
        override fun deleteByChatIds(chatIds: Set<String>) = 0
        override fun deleteAll() = 0
        override fun countDefaultOrg() = 0
        override fun countForOrganization(orgId: Long) = 0
    }

    /**
     * The proxy answers only getNotifyDao and newTransaction. Any other call on the database
     * throws UnsupportedOperationException with the method's name, so the cache may use nothing
     * else.
     */
    private val database = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagingDatabase::class.java)) { _, method, _ ->
        when (method.name) {
            "getNotifyDao" -> dao
            "newTransaction" -> object : Transaction {
                // Both methods do nothing: rows change at once and nothing is ever rolled back.
                override fun setSuccessful() = Unit
                override fun close() = Unit
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase

    private val chat = PersistentChat(5, "0/0/group", null, false, false, false, false, null, null, null, false, false, false)

    @Test
    fun knownMentionsAreStoredOnceAndReadOnesLeave() = runBlocking {
        val cache = MentionsCache(chat, database, Looper.getMainLooper())
        // The flow is taken before any add, so the later reads show the changes made through this
        // cache.
        val timestamps = cache.getTimestamps()

        cache.addMentions(setOf(10L, 20L))
        // 20 is repeated here. The rows ending as exactly 10, 20, 30 show that it was not inserted
        // a second time.
        cache.addMentions(setOf(20L, 30L))
        assertEquals(listOf(10L, 20L, 30L), rows.map { it.messageTimestamp })
        assertEquals(setOf(10L, 20L, 30L), timestamps.first())

        // The bound itself goes too: 10 and 20 leave the flow and only 30 remains.
        cache.removeUpTo(20L)
        assertEquals(setOf(30L), timestamps.first())
    }

    /** Cleared mentions leave the stored rows too, so a cache read anew has none. */
    @Test
    fun clearedMentionsStayClearedAfterAReload() = runBlocking {
        MentionsCache(chat, database, Looper.getMainLooper()).apply {
            addMentions(setOf(10L, 20L))
            // The cache built below reads the same rows, so the empty set shows that clearAll
            // deleted the stored rows as well.
            clearAll()
        }
        assertEquals(emptySet<Long>(), MentionsCache(chat, database, Looper.getMainLooper()).getTimestamps().first())
    }

    /** One mention removed leaves the chat's earlier mentions stored. */
    @Test
    fun aRemovedMentionLeavesTheEarlierOnesStored() {
        MentionsCache(chat, database, Looper.getMainLooper()).apply {
            addMentions(setOf(10L, 20L))
            // Removing 20 must not remove the earlier mention at 10, unlike removeUpTo.
            removeTimestamp(20L)
        }
        assertEquals(listOf(10L), rows.map { it.messageTimestamp })
    }
}
