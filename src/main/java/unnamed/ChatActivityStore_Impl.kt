package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.core.net.entities.PersonalUserData

/**
 * What Room generates for [ChatActivityStore] (MessagingDatabase.threadDao): each chat's last action time, one row
 * per chat. Its thread members are the followed threads' (MessagingDatabase.threadsDao, the same thread rows) and a
 * thread's info (MessagingDatabase.muteDao).
 */
class ChatActivityStore_Impl(
    private val database: RoomDatabase,
    private val threads: ThreadDao,
    private val threadInfo: MuteDao,
) : ChatActivityStore {

    override fun insert(chat: ChatActivityEntity): Long {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO chat_activity (chat_internal_id, last_action_timestamp) VALUES (?, ?)"
        )
        statement.bindLong(1, chat.chatInternalId)
        statement.bindLong(2, chat.lastActionTimestamp)
        database.beginTransaction()
        try {
            val rowId = statement.executeInsert()
            database.setTransactionSuccessful()
            return rowId
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    /** 0 when the chat has no row. */
    override fun getLastActionTimestamp(chatInternalId: Long): Long {
        val statement = RoomSQLiteQuery.acquire("SELECT last_action_timestamp FROM chat_activity WHERE chat_internal_id = ?", 1)
        statement.bindLong(1, chatInternalId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /** Whether the chat's stored last action is at or after [lastActionTimestamp]. */
    override fun isActive(chatInternalId: Long, lastActionTimestamp: Long): Boolean {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM chat_activity WHERE chat_internal_id = ? AND last_action_timestamp >= ?", 2
        )
        statement.bindLong(1, chatInternalId)
        statement.bindLong(2, lastActionTimestamp)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun getUnreadCount(): Int = threads.getUnreadCount()

    override fun getUnseenCount(): Int = threads.countAll()

    override fun getParentThread(chatInternalId: Long, timestamp: Long): ThreadInfo? =
        threads.getParentThread(chatInternalId, timestamp)?.let { threadInfo.getThreadInfo(it.threadClientId) }

    override fun getFollowedThreadCount(): Int = threads.getThreadCount()

    override fun getPersonalThreadCount(): Int = threads.getCountForOrg(PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID)

    override fun getOrganizationThreadCount(organizationId: Long): Int = threads.getCountForOrg(organizationId)

    companion object {
        /** The table this DAO reads and writes (beside the threads' own), as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS chat_activity (chat_internal_id INTEGER PRIMARY KEY NOT NULL, " +
            "last_action_timestamp INTEGER NOT NULL)"
    }
}
