/*
 * Reads and writes the pinned_chats table. Every read goes through the private query helper, which
 * closes the cursor and releases the statement.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [EntityIdResolver] (MessagingDatabase.workspaceDao): the pinned chats, by chat id
 * in the user's order. An entity whose chat is already pinned is ignored and resolves to -1.
 */
class EntityIdResolver_Impl(private val database: RoomDatabase) : EntityIdResolver {

    override fun resolveId(entity: PinnedChatsEntity): Long {
        database.assertNotSuspendingTransaction()
        // chat_id is the primary key, so when the chat is already pinned the row stays as it is
        // and executeInsert returns -1.
        val statement = database.compileStatement("INSERT OR IGNORE INTO pinned_chats (chat_id, chats_order) VALUES (?, ?)")
        statement.bindString(1, entity.chatId)
        statement.bindLong(2, entity.chatsOrder)
        database.beginTransaction()
        try {
            // setTransactionSuccessful runs only after the insert returns, so if the insert
            // throws, endTransaction rolls it back.
            return statement.executeInsert().also { database.setTransactionSuccessful() }
        } finally {
            // The finally block ends the transaction and closes the statement on both the success
            // path and the throwing path.
            database.endTransaction()
            statement.close()
        }
    }

    override fun findIdByChatId(chatId: String): Long? {
        // Looks up the row's rowid; the result is null when no row has this chat_id.
        val statement = RoomSQLiteQuery.acquire("SELECT rowid FROM pinned_chats WHERE chat_id = ?", 1)
        statement.bindString(1, chatId)
        return query(statement) { if (it.moveToFirst()) it.getLong(0) else null }
    }

    override val chatIds: Array<String>
        get() = query(RoomSQLiteQuery.acquire("SELECT chat_id FROM pinned_chats ORDER BY chats_order", 0)) {
            // The cursor starts before the first row, so moveToNext visits every row, ordered by
            // chats_order; an empty table gives an empty array.
            buildList { while (it.moveToNext()) add(it.getString(0)) }.toTypedArray()
        }

    override val count: Int
        get() = query(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM pinned_chats", 0)) { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun <T> query(statement: RoomSQLiteQuery, block: (android.database.Cursor) -> T): T {
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return block(cursor)
        } finally {
            cursor.close()
            // release hands the statement back to Room's pool, so the caller must not use it after
            // the block runs.
            statement.release()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS pinned_chats (chat_id TEXT PRIMARY KEY NOT NULL, chats_order INTEGER NOT NULL)"
    }
}
