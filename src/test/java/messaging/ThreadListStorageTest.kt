/*
 * Stores threads with ChatThreadSync over the generated DAOs on a SQLite database from openRoom,
 * then reads them back through ThreadDao_Impl. The MessagingDatabase proxy gives sync chat, mute,
 * task and role DAOs built on the same `room`, so what sync writes is what the thread queries
 * read; any other DAO getter throws. The `thread` helper inserts a thread chat and fills its
 * parent link and member rows with raw SQL. The two tests vary the role row stored for a thread
 * before each syncThread call.
 */
package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MessengerAnalytics
import unnamed.ChatDao_Impl
import unnamed.ChatEntity2
import unnamed.ChatStorage_Impl
import unnamed.ChatThreadSync
import unnamed.InternalChatRole
import unnamed.MuteDao_Impl
import unnamed.TaskDao_Impl
import unnamed.ThreadDao_Impl
import com.yandex.messaging.internal.entities.ChatFlags

/**
 * The followed threads as ChatThreadSync stores them over the generated DAOs on SQLite and the thread list reads
 * them: a thread the user administers is stored with its members and unseen count, counted in its parent chat's
 * organization; one the user no longer administers is removed with its members.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadListStorageTest {

    /**
     * One database holding the tables of the chat, task and mute DAOs plus the role table; every
     * DAO in this class shares it.
     */
    private val room = openRoom(ChatDao_Impl.TABLES + TaskDao_Impl.TABLES + MuteDao_Impl.TABLES + ChatStorage_Impl.TABLE)
    private val chats = ChatDao_Impl(room)
    private val roles = ChatStorage_Impl(room)
    private val threads = ThreadDao_Impl(room)

    /**
     * Mute and task DAOs are built anew on each request, but over the same `room`, so they see the
     * same rows.
     */
    private val database = Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getChatDao" -> chats
            "getMuteDao" -> MuteDao_Impl(room)
            "getTaskDao" -> TaskDao_Impl(room)
            "getSyncDao" -> roles
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase

    /**
     * Reported events are dropped; only stored rows are checked here.
     */
    private val sync = ChatThreadSync(database, object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        override fun reportError(message: String, error: Throwable) = Unit
    })

    /**
     * Runs a raw statement on the shared database, for columns and tables the DAOs are not used to
     * fill.
     */
    private fun sql(statement: String) = room.openHelper.writableDatabase.execSQL(statement)

    /** A private thread chat under the parent's message at [top], with [members] (by user internal id) in both chats. */
    private fun thread(internalId: Long, parent: Long, top: Long, members: List<Long>, seqNo: Long) {
        // The last message time of 5,000,000 is read back as an update timestamp of 5,000, and
        // seqNo as the unseen count: seqNo 3 gives 3 in the first test.
        chats.insertChat(ChatEntity2(internalId, "0/0/thread-$internalId", flags = ChatFlags.PRIVATE))
        chats.updateLastMessage(internalId, 5_000_000L, seqNo)
        // A stored thread is looked up by this pair, so getParentThread(1, 100) finds thread 10.
        sql("UPDATE chats SET parent_internal_id = $parent, parent_message_timestamp = $top WHERE internal_id = $internalId")
        members.forEach {
            // OR IGNORE skips a pair already present, so a user listed for two threads of one
            // parent is stored in the parent only once.
            sql("INSERT OR IGNORE INTO chat_members (chat_internal_id, user_internal_id) VALUES ($internalId, $it)")
            sql("INSERT OR IGNORE INTO chat_members (chat_internal_id, user_internal_id) VALUES ($parent, $it)")
        }
    }

    @Test
    fun anAdministeredThreadIsStoredAndCountedInItsOrganization() {
        chats.insertChat(ChatEntity2(1, "0/0/work"))
        chats.insertChat(ChatEntity2(2, "0/0/personal"))
        // Chat 1 is in organization 7; chat 2 has no organization row, and its thread is counted
        // under 0.
        sql("INSERT INTO chat_organizations (chat_internal_id, organization_id) VALUES (1, 7)")
        thread(10, parent = 1, top = 100, members = listOf(21, 22), seqNo = 3)
        thread(11, parent = 2, top = 200, members = listOf(21), seqNo = 0)
        // Role rows for both threads, written before sync reads them.
        roles.insertChat(InternalChatRole(10, 1, 1, 0))
        roles.insertChat(InternalChatRole(11, 1, 2, 0))

        sync.syncThread(10)
        sync.syncThread(11)

        // Thread 10 is stored with its own id, unseen count 3 from seqNo 3 and update time 5,000
        // from the 5,000,000 message time.
        val stored = threads.getParentThread(1, 100)!!
        assertEquals(listOf(10L, 3, 5_000L), listOf(stored.threadClientId, stored.unseenCount.toLong(), stored.updateTimestamp))
        assertEquals(listOf<Long?>(21, 22), threads.getChildIds(10))
        // Two threads, one unread: thread 11 has seqNo 0, so nothing in it is unseen.
        assertEquals(listOf(2, 1), listOf(threads.getThreadCount(), threads.getUnreadCount()))
        // One thread in organization 7 (thread 10, via chat 1) and one under 0 (thread 11, via
        // chat 2).
        assertEquals(listOf(1, 1), listOf(threads.getCountForOrg(7), threads.getCountForOrg(0)))
        assertEquals(3, threads.countByOrg(7))
    }

    @Test
    fun aThreadTheUserNoLongerAdministersIsRemoved() {
        chats.insertChat(ChatEntity2(1, "0/0/group"))
        thread(10, parent = 1, top = 100, members = listOf(21), seqNo = 1)
        roles.insertChat(InternalChatRole(10, 1, 1, 0))
        sync.syncThread(10)
        assertEquals(1, threads.getThreadCount())

        // Replaces the thread's role row with new values; the next sync deletes both the thread
        // and its member list.
        roles.insertChat(InternalChatRole(10, 2, 0, 0))
        sync.syncThread(10)
        assertNull(threads.getThread(10))
        assertEquals(emptyList<Long?>(), threads.getChildIds(10))
    }
}
