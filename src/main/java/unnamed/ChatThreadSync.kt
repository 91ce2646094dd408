/*
 * Keeps a stored thread row and its member list in step with the chat data in one
 * MessagingDatabase. syncThread reads the thread info, its parent chat and the parent's member
 * ids, then either removes the thread or rewrites its members and row. countUnseen and
 * findLastSeqNo derive the counters, and getChatRole with isAdminRole decides whether the thread
 * is kept. Nothing is cached between calls, and removeThread always deletes the row together with
 * its members.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.ChatRole

class ChatThreadSync(
    private val appDatabase: MessagingDatabase,
    private val analytics: MessengerAnalytics?
) {

    /**
     * Returns true only for role 1 or 2. parentFlags is not read, and a null role gives false.
     */
    private fun isAdminRole(parentFlags: Long, @ChatRole.ChatRoleType role: Int?): Boolean {
        return role == 1 || role == 2
    }

    @ChatRole.ChatRoleType
    private fun getChatRole(chatInternalId: Long): Int? {
        // Null when the chat row is missing or has no role, which isAdminRole then treats as not
        // admin.
        return appDatabase.syncDao.findChat(chatInternalId)?.role
    }

    /**
     * Counts messages not yet seen, never returning less than zero.
     */
    private fun countUnseen(threadInfo: ThreadInfo): Int {
        val seqNo = threadInfo.seqNo
        val lastSeenSeqNo = threadInfo.lastSeenSeqNo
        val lastActBy = threadInfo.lastActBy

        // A negative lastActBy gives 0. Zero counts every message up to seqNo, so seqNo 12 gives
        // 12 whatever lastSeenSeqNo is.
        if (lastActBy < 0) return 0

        if (lastActBy == 0L) return seqNo

        // For example, seqNo 10 with lastSeenSeqNo 7 gives 3.
        val unseen = seqNo - lastSeenSeqNo

        // A negative difference, such as seqNo 5 with lastSeenSeqNo 8, is sent with its inputs to
        // analytics when present, then clamped to 0 below.
        if(unseen < 0) {
            val chatId = threadInfo.chatId
            analytics?.reportEvent("negative unseen", hashMapOf(
                "unseen" to unseen,
                "seq_no" to seqNo,
                "last_seen_seq_no" to lastSeenSeqNo,
                "chat_id" to chatId
            ))
        }

        return unseen.coerceAtLeast(0)
    }

    /**
     * Looks up the timestamp for lastActBy in this thread, then the sequence number at that time.
     * Gives null for private threads or when no timestamp is found, and that null is stored as
     * lastSeenSeqNo.
     */
    private fun findLastSeqNo(threadInfo: ThreadInfo): Int? {
        if (threadInfo.isPrivate) return null

        val updatedByUserId = threadInfo.lastActBy
        val timestamp = appDatabase.messageDao.findTimestamp(
            threadInfo.internalId,
            updatedByUserId
        ) ?: return null

        return appDatabase.chatDao.findSeqNo(
            threadInfo.internalId,
            timestamp
        )
    }

    /**
     * Deletes all thread rows first and then all members, in the same order as removeThread.
     */
    fun clearAllThreads() {
        appDatabase.taskDao.deleteAllThreads()
        appDatabase.taskDao.deleteAllMembers()
    }

    fun removeThread(threadInternalId: Long) {
        appDatabase.taskDao.deleteThread(threadInternalId)
        appDatabase.taskDao.deleteMembers(threadInternalId)
    }

    /**
     * A missing thread info, a missing parent id, an empty or rejected member list and a non-admin
     * role each end in removeThread. A missing top message or parent row throws
     * IllegalStateException instead.
     */
    fun syncThread(threadInternalId: Long) {
        val thread = appDatabase.muteDao.getThreadInfo(threadInternalId)

        if (thread == null) {
            removeThread(threadInternalId)
            return
        }

        val parentInternalId = thread.parentInternalId
        if (parentInternalId == null) {
            removeThread(threadInternalId)
            return
        }

        val topMessageId = thread.topMessageId
            ?: throw IllegalStateException("Not a thread ${thread.chatId}")

        val parent = appDatabase.chatDao.getChatRowById(parentInternalId)
            ?: throw IllegalStateException("Parent for ${thread.chatId} does not exists")

        // Any missing member or one with status 8, -3 or -1 drops the whole member list
        val newMembers = appDatabase.chatDao.getThreadMemberIds(parentInternalId, topMessageId).takeIf { members ->
            members.all { userInternalId ->
                val member = appDatabase.chatDao.findMember(parentInternalId, userInternalId)
                member != null && (member.status.let { it != 8 && it != -3 && it != -1 })
            }
        } ?: emptyList()

        // Reached both when the parent lists no members and when the check above rejected the
        // list.
        if (newMembers.isEmpty()) {
            removeThread(threadInternalId)
            return
        }

        val lastSeen = thread.lastSeen
        val chatId = thread.chatId
        val unseen = countUnseen(thread)
        val lastSeqNo = findLastSeqNo(thread)

        // The role is looked up by the thread's own internal id.
        val chatRole = getChatRole(threadInternalId)
        val isAdmin = isAdminRole(parent.flags, chatRole)

        if (!isAdmin) {
            removeThread(threadInternalId)
            return
        }

        // Needs a parent that isn't a channel and a positive createdTimestamp; newMembers is
        // already non-empty here.
        val isCreated = !parent.isChannel && newMembers.isNotEmpty() && thread.createdTimestamp > 0

        // Uses the last message time converted to millis only for a thread not yet stored whose
        // lastSeen is -1. Otherwise lastSeen is kept.
        val timestamp = if (
            appDatabase.taskDao.findThread(threadInternalId) == null &&
            lastSeen == -1L
        ) {
            DateTimeConverter.toMillis(thread.lastMessageTime)
        } else {
            lastSeen
        }

        val oldMembers = appDatabase.taskDao.getMemberIds(threadInternalId)

        // Compares members as sets, so order and duplicates don't force a rewrite: stored [3,5]
        // and new [5,3] leave the table as is.
        if (oldMembers.toSet() != newMembers.toSet()) {
            if (oldMembers.isNotEmpty()) {
                appDatabase.taskDao.deleteMembers(threadInternalId)
            }
            appDatabase.taskDao.insertMembers(newMembers.map { ThreadMember(
                userClientId = it,
                threadInternalId = threadInternalId
            ) })
        }
        // The thread row is written on every sync that gets this far, even when members are
        // unchanged. threadTimestamp receives chatId.
        appDatabase.taskDao.insertThread(
            ThreadUpdate(
                threadClientId = threadInternalId,
                threadTimestamp = chatId,
                unseenCount = unseen,
                lastSeenSeqNo = lastSeqNo,
                isCreated = isCreated,
                isAdmin = isAdmin,
                updateTimestamp = timestamp,
                parentInternalId = parentInternalId,
                topMessageId = topMessageId
            )
        )
    }
}
