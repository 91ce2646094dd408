package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.core.net.entities.PersonalUserData

/**
 * What Room generates for [ThreadDao]: the followed threads of [TaskDao_Impl]'s tables, live ones only (a row
 * marked deleted stays until [clearCache]). A thread's organization is its parent chat's (chat_organizations;
 * none: the personal one, [PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID]). The thread list's cursors
 * are the threads' top messages (the parent chat's messages row at the top message's timestamp, with the parent's
 * chat id), newest thread update first; the recent ones are those with unseen messages.
 */
class ThreadDao_Impl(private val database: RoomDatabase) : ThreadDao {

    override fun getThread(threadInternalId: Long): ThreadUpdate? =
        thread("${TaskDao_Impl.ROW} WHERE is_deleted = 0 AND thread_internal_id = ?", threadInternalId)

    override fun getParentThread(parentInternalId: Long, parentTimestamp: Long): ThreadUpdate? = thread(
        "${TaskDao_Impl.ROW} WHERE is_deleted = 0 AND parent_internal_id = ? AND top_message_id = ?",
        parentInternalId, parentTimestamp,
    )

    override fun getChildIds(threadInternalId: Long): List<Long?> =
        read("SELECT user_internal_id FROM thread_members WHERE thread_internal_id = ? ORDER BY rowid", threadInternalId) {
            buildList { while (it.moveToNext()) add(it.getLong(0)) }
        }

    override val recentCursor: Cursor?
        get() = query("AND t.unseen_count > 0")

    override val allCursor: Cursor?
        get() = query("")

    override fun getThreadsCursor(orgId: Long): Cursor? = query("AND $IN_ORG", orgId, orgId)

    override fun getUnreadCount(): Int = count("SELECT COUNT(*) FROM threads t WHERE is_deleted = 0 AND unseen_count > 0")

    override fun getThreadCount(): Int = count("SELECT COUNT(*) FROM threads t WHERE is_deleted = 0")

    override fun getCountForOrg(orgId: Long): Int =
        count("SELECT COUNT(*) FROM threads t WHERE is_deleted = 0 AND $IN_ORG", orgId, orgId)

    /** The unseen messages of every thread. */
    override fun countAll(): Int = count("SELECT IFNULL(SUM(unseen_count), 0) FROM threads t WHERE is_deleted = 0")

    /** The unseen messages of the organization's threads. */
    override fun countByOrg(orgId: Long): Int =
        count("SELECT IFNULL(SUM(unseen_count), 0) FROM threads t WHERE is_deleted = 0 AND $IN_ORG", orgId, orgId)

    /** The thread chats' names (null: a thread chat without a stored name). */
    override val allNames: MutableList<String?>
        get() = read(
            "SELECT c.name FROM threads t LEFT JOIN chats c ON c.internal_id = t.thread_internal_id " +
                "WHERE t.is_deleted = 0 ORDER BY t.update_timestamp DESC, t.thread_internal_id DESC"
        ) { buildList { while (it.moveToNext()) add(it.getString(0)) }.toMutableList() }

    /** Every stored row, those marked deleted included. */
    override val size: Int
        get() = count("SELECT COUNT(*) FROM threads")

    /** Drops the rows marked deleted and their members. */
    override fun clearCache() {
        transaction {
            write("DELETE FROM thread_members WHERE thread_internal_id IN (SELECT thread_internal_id FROM threads WHERE is_deleted = 1)")
            write("DELETE FROM threads WHERE is_deleted = 1")
        }
    }

    override fun insert(threadViewEntity: ThreadUpdate?) {
        threadViewEntity?.let(TaskDao_Impl(database)::insertThread)
    }

    override fun insertAll(entities: MutableList<ThreadMember?>?) {
        entities?.filterNotNull()?.let(TaskDao_Impl(database)::insertMembers)
    }

    override fun markDeleted(threadInternalId: Long) {
        write("UPDATE threads SET is_deleted = 1 WHERE thread_internal_id = ?", threadInternalId)
    }

    override fun deleteAll() {
        transaction {
            write("DELETE FROM thread_members")
            write("DELETE FROM threads")
        }
    }

    override fun deleteThread(threadInternalId: Long) {
        transaction {
            write("DELETE FROM thread_members WHERE thread_internal_id = ?", threadInternalId)
            write("DELETE FROM threads WHERE thread_internal_id = ?", threadInternalId)
        }
    }

    /** The live threads' top messages; the cursor stays open for its reader. */
    private fun query(where: String, vararg args: Any?): Cursor {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT m.*, c.chat_id FROM threads t " +
                "JOIN messages m ON m.chat_internal_id = t.parent_internal_id AND m.message_history_id = t.top_message_id " +
                "JOIN chats c ON c.internal_id = t.parent_internal_id WHERE t.is_deleted = 0 $where " +
                "ORDER BY t.update_timestamp DESC, t.thread_internal_id DESC",
            args.size,
        )
        TaskDao_Impl.bind(statement, *args)
        database.assertNotSuspendingTransaction()
        return try {
            query(database, statement, false, null)
        } finally {
            statement.release()
        }
    }

    private fun thread(sql: String, vararg args: Any?): ThreadUpdate? =
        read(sql, *args) { if (it.moveToFirst()) TaskDao_Impl.thread(it) else null }

    private fun count(sql: String, vararg args: Any?): Int = read(sql, *args) { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun <T> read(sql: String, vararg args: Any?, block: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        TaskDao_Impl.bind(statement, *args)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return block(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun write(sql: String, vararg args: Any?): Int = transaction {
        database.compileStatement(sql).use { statement ->
            TaskDao_Impl.bind(statement, *args)
            statement.executeUpdateDelete()
        }
    }

    private fun <T> transaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    private companion object {
        /** The thread's parent chat is in the organization (twice the org id: personal, or linked to it). */
        const val IN_ORG = "((? = ${PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID} AND t.parent_internal_id NOT IN " +
            "(SELECT chat_internal_id FROM chat_organizations)) OR t.parent_internal_id IN " +
            "(SELECT chat_internal_id FROM chat_organizations WHERE organization_id = ?))"
    }
}
