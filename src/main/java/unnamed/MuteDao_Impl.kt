package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.internal.entities.ChatFlags

/**
 * What Room generates for [MuteDao]: the muted users (muted_users) and chats (muted_chats), and a thread chat's info from its chats row
 * (ChatDao_Impl's table: parent, top message = parent message timestamp, sequence numbers, last message time in
 * microseconds) with what the chats row lacks from thread_states (last actor, last seen in milliseconds, creation
 * time; a thread without a row there: nobody acted, never seen (-1), not created).
 */
class MuteDao_Impl(private val database: RoomDatabase) : MuteDao() {

    override fun isMuted(userId: String): Boolean = read("SELECT 1 FROM muted_users WHERE user_id = ?", userId) { it.moveToFirst() }

    override val mutedChats: List<String>
        get() = read("SELECT chat_id FROM muted_chats") { buildList { while (it.moveToNext()) add(it.getString(0)) } }

    override fun setMutedChats(chatIds: Array<String>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            database.compileStatement("DELETE FROM muted_chats").use { it.executeUpdateDelete() }
            database.compileStatement("INSERT OR REPLACE INTO muted_chats (chat_id) VALUES (?)").use { insert ->
                for (chatId in chatIds) {
                    insert.bindString(1, chatId)
                    insert.executeInsert()
                }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getThreadInfo(threadInternalId: Long): ThreadInfo? = read(
        "SELECT c.internal_id, c.chat_id, c.flags, c.parent_internal_id, c.parent_message_timestamp, IFNULL(c.last_seq_no, 0), " +
            "c.seen_seq_no, IFNULL(s.last_act_by, 0), IFNULL(s.last_seen, -1), IFNULL(s.created_timestamp, 0), " +
            "IFNULL(c.last_timestamp, 0) FROM chats c LEFT JOIN thread_states s ON s.chat_internal_id = c.internal_id " +
            "WHERE c.internal_id = ?",
        threadInternalId,
    ) {
        if (!it.moveToFirst()) return@read null
        ThreadInfo(
            internalId = it.getLong(0),
            chatId = it.getString(1),
            isPrivate = ChatFlags.isPrivate(it.getLong(2)),
            parentInternalId = if (it.isNull(3)) null else it.getLong(3),
            topMessageId = if (it.isNull(4)) null else it.getLong(4),
            seqNo = it.getInt(5),
            lastSeenSeqNo = it.getInt(6),
            lastActBy = it.getLong(7),
            lastSeen = it.getLong(8),
            createdTimestamp = it.getLong(9),
            lastMessageTime = it.getLong(10) / 1_000_000.0,
        )
    }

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

    companion object {
        /** The tables this DAO reads (beside chats), as the database creates them. */
        @JvmField
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS muted_users (user_id TEXT PRIMARY KEY NOT NULL)",
            "CREATE TABLE IF NOT EXISTS muted_chats (chat_id TEXT PRIMARY KEY NOT NULL)",
            "CREATE TABLE IF NOT EXISTS thread_states (chat_internal_id INTEGER PRIMARY KEY NOT NULL, " +
                "last_act_by INTEGER NOT NULL DEFAULT 0, last_seen INTEGER NOT NULL DEFAULT -1, " +
                "created_timestamp INTEGER NOT NULL DEFAULT 0)",
        )
    }
}
