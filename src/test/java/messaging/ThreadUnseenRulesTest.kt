/*
 * Runs ChatThreadSync over in-memory DAOs to check how it fills a thread's row from the ThreadInfo
 * the mute DAO returns. The task DAO keeps threads and members in two maps keyed by thread id. The
 * chat DAO proxy always gives the same parent row, members 7 and 8, and a member found with
 * `memberStatus`; the role storage always answers admin. Only `info` and `memberStatus` vary, and
 * each syncThread call rewrites the thread's entry, so a test can reassign them and sync again.
 */
package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.ChatRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.MessengerAnalytics
import unnamed.ChatDao
import unnamed.ChatEntity2
import unnamed.ChatStorage
import unnamed.ChatThreadSync
import unnamed.InternalChatRole
import unnamed.MuteDao
import unnamed.TaskDao
import unnamed.ThreadInfo
import unnamed.ThreadMember
import unnamed.ThreadUpdate
import java.lang.reflect.Proxy

/**
 * A thread's unseen count and row as the thread sync writes them from the thread's chat: messages
 * after the last seen one, all of them before anyone acted, none once the user acted last; and
 * the thread leaves the list when a member has left the parent chat.
 */
class ThreadUnseenRulesTest {

    private val threads = mutableMapOf<Long, ThreadUpdate>()
    private val members = mutableMapOf<Long, List<Long>>()
    /**
     * Each reported event's params, with the event name added under "event".
     */
    private val reports = mutableListOf<Map<String, Any?>>()
    /**
     * What getThreadInfo returns for any id; null means the chat has no thread info.
     */
    private var info: ThreadInfo? = null
    /**
     * Status given to every member lookup; the last test sets -1.
     */
    private var memberStatus = 0

    private val taskDao = object : TaskDao() {
        override fun deleteAllThreads() = threads.clear()
        override fun deleteAllMembers() = members.clear()
        override fun deleteThread(threadInternalId: Long) { threads.remove(threadInternalId) }
        override fun deleteMembers(threadInternalId: Long) { members.remove(threadInternalId) }
        override fun findThread(threadInternalId: Long) = threads[threadInternalId]
        override fun getMemberIds(threadInternalId: Long) = members[threadInternalId].orEmpty()
        // Groups the rows by thread and replaces each thread's list with its user ids; the outer
        // map is named through the test class because the parameter shadows it.
        override fun insertMembers(members: List<ThreadMember>) {
            members.groupBy { it.threadInternalId }.forEach { (id, list) -> this@ThreadUnseenRulesTest.members[id] = list.map { it.userClientId } }
        }
        override fun insertThread(thread: ThreadUpdate) { threads[thread.threadClientId] = thread }
        override fun getChatIds(): List<String> = threads.values.map { it.threadTimestamp }
    }

    private val muteDao = object : MuteDao() {
        override fun isMuted(userId: String) = false
        override val mutedChats = emptyList<String>()
        override fun setMutedChats(chatIds: Array<String>) = throw UnsupportedOperationException()
        override fun getThreadInfo(threadInternalId: Long) = info
    }

    /**
     * findMember echoes the user id it was asked for (its second argument) with `memberStatus`.
     */
    private val chatDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatDao::class.java)) { _, method, args ->
        when (method.name) {
            "getChatRowById" -> ChatEntity2.ChatRow(1, "0/0/group", null, 0, null, null, null, false)
            "getThreadMemberIds" -> listOf(7L, 8L)
            "findMember" -> ChatDao.MemberRow(args[1] as Long, memberStatus)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ChatDao

    private val roles = object : ChatStorage() {
        // Every chat id reads as administered by the user.
        override fun findChat(internalChatId: Long) = InternalChatRole(internalChatId, 1, ChatRole.ADMIN, 0)
        override fun findServerId(internalChatId: Long): Long? = null
        override fun insertChat(role: InternalChatRole) = Unit
    }

    private val database = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagingDatabase::class.java)) { _, method, _ ->
        when (method.name) {
            "getTaskDao" -> taskDao
            "getMuteDao" -> muteDao
            "getChatDao" -> chatDao
            "getSyncDao" -> roles
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase

    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) { reports += params + ("event" to event) }
        override fun reportError(message: String, error: Throwable) = Unit
    }

    private val sync = ChatThreadSync(database, analytics)

    /**
     * Always thread 2 with the same group and parent fields; only seqNo, lastSeenSeqNo, lastActBy
     * and lastSeen vary. The 12.5 is read back as 12,500 when the thread was never seen.
     */
    private fun thread(seqNo: Int, lastSeenSeqNo: Int, lastActBy: Long, lastSeen: Long = 5_000) =
        ThreadInfo(2, "0/0/group/1", true, 1, 100, seqNo, lastSeenSeqNo, lastActBy, lastSeen, 10, 12.5)

    @Test
    fun unseenCountsMessagesAfterTheLastSeenOne() {
        info = thread(seqNo = 10, lastSeenSeqNo = 4, lastActBy = 3)
        sync.syncThread(2)
        // 10 messages minus the last seen 4 gives 6; the members are the chat DAO's 7 and 8.
        assertEquals(6, threads.getValue(2).unseenCount)
        assertEquals(listOf(7L, 8L), members[2])

        // Nobody acted yet: every message is unseen; the user acted last: none is.
        info = thread(seqNo = 10, lastSeenSeqNo = 4, lastActBy = 0)
        sync.syncThread(2)
        // lastActBy 0 leaves all 10 unseen.
        assertEquals(10, threads.getValue(2).unseenCount)
        info = thread(seqNo = 10, lastSeenSeqNo = 4, lastActBy = -1)
        sync.syncThread(2)
        // lastActBy -1 (the user acted last) leaves 0 unseen.
        assertEquals(0, threads.getValue(2).unseenCount)
    }

    @Test
    fun aLastSeenPastTheLastMessageCountsNoneAndIsReported() {
        // Last seen 12 is past the last message 10.
        info = thread(seqNo = 10, lastSeenSeqNo = 12, lastActBy = 3)
        sync.syncThread(2)
        assertEquals(0, threads.getValue(2).unseenCount)
        // 10 - 12 = -2: the stored count is floored at 0, and -2 is the only event reported.
        assertEquals(-2, reports.single()["unseen"])
    }

    @Test
    fun aNewThreadNeverSeenTakesItsLastMessageTime() {
        // lastSeen -1 with seqNo 1 marks a thread never seen; its update time is taken from the
        // 12.5 last message time, as 12,500.
        info = thread(seqNo = 1, lastSeenSeqNo = 0, lastActBy = 3, lastSeen = -1)
        sync.syncThread(2)
        assertEquals(12_500L, threads.getValue(2).updateTimestamp)
    }

    @Test
    fun aThreadCreatedInAGroupIsStoredAsCreated() {
        info = thread(seqNo = 1, lastSeenSeqNo = 0, lastActBy = 3)
        sync.syncThread(2)
        // A thread in a group chat is stored with its created flag set.
        assertTrue(threads.getValue(2).isCreated)
    }

    @Test
    fun aMemberWhoLeftTheParentTakesTheThreadOut() {
        info = thread(seqNo = 10, lastSeenSeqNo = 4, lastActBy = 3)
        sync.syncThread(2)
        // Every member lookup now gives -1, so the next sync removes the thread and its member
        // list.
        memberStatus = -1
        sync.syncThread(2)
        assertNull(threads[2])
        assertNull(members[2])
        // A chat that is no thread (no stored info) is taken out as well.
        info = null
        memberStatus = 0
        // With no thread info, sync removes the thread even though the member status is back to 0.
        sync.syncThread(2)
        assertNull(threads[2])
    }
}
