/*
 * Runs TaskDao's thread and member SQL by hand on a RoomDatabase. Writes go through write or
 * transaction, which mark the transaction successful only if the block returns. Reads go through
 * read, which binds arguments to a pooled RoomSQLiteQuery and closes the cursor and releases the
 * statement in a finally block. bind turns Kotlin values into SQLite bindings on both paths,
 * thread maps a row selected with ROW into a ThreadUpdate, and TABLES gives the schema these
 * statements expect.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * What Room generates for [TaskDao]: the followed threads (one row per thread chat, as ChatThreadSync writes it)
 * and their members by user internal id. [ThreadDao_Impl] reads the same tables for the thread list.
 */
class TaskDao_Impl(private val database: RoomDatabase) : TaskDao() {

    override fun deleteAllThreads() {
        write("DELETE FROM threads")
    }

    override fun deleteAllMembers() {
        write("DELETE FROM thread_members")
    }

    override fun deleteThread(threadInternalId: Long) {
        write("DELETE FROM threads WHERE thread_internal_id = ?", threadInternalId)
    }

    override fun deleteMembers(threadInternalId: Long) {
        write("DELETE FROM thread_members WHERE thread_internal_id = ?", threadInternalId)
    }

    override fun findThread(threadInternalId: Long): ThreadUpdate? =
        read("$ROW WHERE thread_internal_id = ?", threadInternalId) { if (it.moveToFirst()) thread(it) else null }

    /**
     * ORDER BY rowid returns members in the order their rows were inserted; an unknown thread
     * yields an empty list.
     */
    override fun getMemberIds(threadInternalId: Long): List<Long> =
        read("SELECT user_internal_id FROM thread_members WHERE thread_internal_id = ? ORDER BY rowid", threadInternalId) {
            buildList { while (it.moveToNext()) add(it.getLong(0)) }
        }

    override fun getChatIds(): List<String> =
        read("SELECT chat_id FROM threads ORDER BY thread_internal_id") { buildList { while (it.moveToNext()) add(it.getString(0)) } }

    /**
     * All members share one compiled statement and one transaction, so a failure on any member
     * rolls back the whole batch.
     */
    override fun insertMembers(members: List<ThreadMember>) {
        // INSERT OR IGNORE against the (thread_internal_id, user_internal_id) primary key skips a
        // pair that is already stored instead of failing.
        transaction {
            database.compileStatement(
                "INSERT OR IGNORE INTO thread_members (thread_internal_id, user_internal_id) VALUES (?, ?)"
            ).use { statement ->
                for (member in members) {
                    // Both parameters are rebound on every pass, so no value from the previous
                    // member carries over.
                    bind(statement, member.threadInternalId, member.userClientId)
                    statement.executeInsert()
                }
            }
        }
    }

    /** Writes the thread's row, replacing the stored one (a thread marked deleted is live again). */
    override fun insertThread(thread: ThreadUpdate) {
        transaction {
            // REPLACE drops any row with the same thread_internal_id and writes a new one;
            // is_deleted is written as the literal 0, so it gets no bound argument.
            database.compileStatement(
                "INSERT OR REPLACE INTO threads (thread_internal_id, chat_id, unseen_count, last_seen_seq_no, is_created, " +
                    "is_admin, update_timestamp, parent_internal_id, top_message_id, is_deleted) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 0)"
            ).use { statement ->
                bind(
                    statement, thread.threadClientId, thread.threadTimestamp, thread.unseenCount, thread.lastSeenSeqNo,
                    thread.isCreated, thread.isAdmin, thread.updateTimestamp, thread.parentInternalId, thread.topMessageId,
                )
                statement.executeInsert()
            }
        }
    }

    /**
     * The finally block runs even when block throws, so block must finish with the cursor before
     * it returns.
     */
    private fun <T> read(sql: String, vararg args: Any?, block: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        bind(statement, *args)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return block(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Returns the number of rows changed; for example, deleteThread on an id that is not stored
     * gives 0. The DAO methods discard the count.
     */
    private fun write(sql: String, vararg args: Any?): Int = transaction {
        database.compileStatement(sql).use { statement ->
            bind(statement, *args)
            statement.executeUpdateDelete()
        }
    }

    /**
     * If block throws, setTransactionSuccessful is never reached, and endTransaction then rolls
     * back everything the block wrote.
     */
    private fun <T> transaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /** The thread row's columns in [ThreadUpdate]'s order. */
        internal const val ROW = "SELECT thread_internal_id, chat_id, unseen_count, last_seen_seq_no, is_created, is_admin, " +
            "update_timestamp, parent_internal_id, top_message_id FROM threads"

        /**
         * Column indexes follow ROW's select order. last_seen_seq_no is checked with isNull first,
         * so a NULL becomes null rather than a number, and 0/1 integers become booleans.
         */
        internal fun thread(cursor: Cursor) = ThreadUpdate(
            threadClientId = cursor.getLong(0),
            threadTimestamp = cursor.getString(1),
            unseenCount = cursor.getInt(2),
            lastSeenSeqNo = if (cursor.isNull(3)) null else cursor.getInt(3),
            isCreated = cursor.getInt(4) != 0,
            isAdmin = cursor.getInt(5) != 0,
            updateTimestamp = cursor.getLong(6),
            parentInternalId = cursor.getLong(7),
            topMessageId = cursor.getLong(8),
        )

        /**
         * SQLite parameters count from 1, hence i + 1. Booleans bind as 1 or 0, and any Number
         * binds as a long, so a Double loses its fraction (2.7 binds as 2). Any other type throws
         * IllegalStateException before the statement runs.
         */
        internal fun bind(program: SupportSQLiteProgram, vararg args: Any?) {
            args.forEachIndexed { i, value ->
                when (value) {
                    null -> program.bindNull(i + 1)
                    is String -> program.bindString(i + 1, value)
                    is Boolean -> program.bindLong(i + 1, if (value) 1L else 0L)
                    is Number -> program.bindLong(i + 1, value.toLong())
                    else -> error("Cannot bind $value")
                }
            }
        }

        /** The tables this DAO and [ThreadDao_Impl] read and write, as the database creates them. */
        @JvmField
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS threads (thread_internal_id INTEGER PRIMARY KEY NOT NULL, chat_id TEXT NOT NULL, " +
                "unseen_count INTEGER NOT NULL DEFAULT 0, last_seen_seq_no INTEGER, is_created INTEGER NOT NULL DEFAULT 0, " +
                "is_admin INTEGER NOT NULL DEFAULT 0, update_timestamp INTEGER NOT NULL DEFAULT 0, " +
                "parent_internal_id INTEGER NOT NULL, top_message_id INTEGER NOT NULL, is_deleted INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS thread_members (thread_internal_id INTEGER NOT NULL, user_internal_id INTEGER NOT NULL, " +
                "PRIMARY KEY (thread_internal_id, user_internal_id))",
        )
    }
}
