/*
 * Runs the poll votes table's SQL by hand against the Room database: insert and delete each run in
 * their own transaction through transaction, while getAll reads a cursor outside one. Rows are
 * keyed by chat id and timestamp, so a second vote stored for the same message replaces the first.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.domain.poll.PollVoteEntity

/** What Room generates for [PollDao]: the votes not yet confirmed, one per poll message (chat id and timestamp). */
class PollDao_Impl(private val database: RoomDatabase) : PollDao() {

    /**
     * OR REPLACE acts on the (chat_id, timestamp) primary key; executeInsert gives the new rowid,
     * or -1 when nothing was inserted.
     */
    override fun insert(vote: PollVoteEntity): Long = transaction {
        database.compileStatement(
            "INSERT OR REPLACE INTO poll_votes (chat_id, timestamp, positions, type, ref_timestamp, ref_chat_id) VALUES (?, ?, ?, ?, ?, ?)"
        ).use { statement ->
            TaskDao_Impl.bind(statement, vote.chatId, vote.timestamp, vote.positions, vote.type, vote.refTimestamp, vote.refChatId)
            statement.executeInsert()
        }
    }

    override fun delete(chatId: String, timestamp: Long): Int = transaction {
        database.compileStatement("DELETE FROM poll_votes WHERE chat_id = ? AND timestamp = ?").use { statement ->
            TaskDao_Impl.bind(statement, chatId, timestamp)
            statement.executeUpdateDelete()
        }
    }

    override fun getAll(): List<PollVoteEntity> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT timestamp, chat_id, positions, type, ref_timestamp, ref_chat_id FROM poll_votes ORDER BY rowid", 0
        )
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return buildList {
                while (cursor.moveToNext()) {
                    // Columns come back in the SELECT's order, timestamp first; ref_timestamp is
                    // checked with isNull because getLong would read a null as 0.
                    add(PollVoteEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                        if (cursor.isNull(4)) null else cursor.getLong(4), cursor.getString(5)))
                }
            }
        } finally {
            // Both run even when reading throws; release hands the query object back to Room's
            // pool.
            cursor.close()
            statement.release()
        }
    }

    private fun <T> transaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Success is marked only after block returns, so a throw skips it and endTransaction
            // rolls the work back.
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS poll_votes (chat_id TEXT NOT NULL, timestamp INTEGER NOT NULL, " +
            "positions TEXT NOT NULL, type INTEGER NOT NULL, ref_timestamp INTEGER, ref_chat_id TEXT, PRIMARY KEY (chat_id, timestamp))"
    }
}
