/*
 * Reads and rewrites the chat_miniapps table, which pairs each chat id with a mini-app url.
 * Readers run their SQL through read, which binds the arguments, hands the cursor to a mapping
 * block and frees both afterwards. The only writer, replaceAll, swaps the whole table in one
 * transaction.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [ChatEntityRepository]: the chats' mini-app pages, one row per chat id, replaced whole. */
class ChatEntityRepository_Impl(private val database: RoomDatabase) : ChatEntityRepository {

    /**
     * COUNT(*) yields one row even on an empty table; the fallback 0 covers a cursor with no row.
     */
    override fun size(): Int = read("SELECT COUNT(*) FROM chat_miniapps") { if (it.moveToFirst()) it.getInt(0) else 0 }

    override fun getChat(chatId: String): ChatMiniappEntity? =
        read("SELECT chat_id, miniapp_url FROM chat_miniapps WHERE chat_id = ?", chatId) { if (it.moveToFirst()) entity(it) else null }

    /**
     * Rows come back in rowid order, which follows the order of the list last given to replaceAll.
     */
    override fun getAll(): List<ChatMiniappEntity> =
        read("SELECT chat_id, miniapp_url FROM chat_miniapps ORDER BY rowid") { buildList { while (it.moveToNext()) add(entity(it)) } }

    override fun replaceAll(entities: List<ChatMiniappEntity>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Clearing first drops chats absent from the new list; on failure the transaction
            // rolls back the delete as well.
            database.compileStatement("DELETE FROM chat_miniapps").use { it.executeUpdateDelete() }
            // With OR REPLACE, a chat id repeated in entities keeps its later url.
            database.compileStatement("INSERT OR REPLACE INTO chat_miniapps (chat_id, miniapp_url) VALUES (?, ?)").use { insert ->
                for (entity in entities) {
                    TaskDao_Impl.bind(insert, entity.chatId, entity.miniappUrl)
                    insert.executeInsert()
                }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    private fun entity(cursor: Cursor) = ChatMiniappEntity(cursor.getString(0), cursor.getString(1))

    /**
     * The cursor is closed when block returns, so block must copy out what it needs rather than
     * keep the cursor.
     */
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
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS chat_miniapps (chat_id TEXT PRIMARY KEY NOT NULL, miniapp_url TEXT)"
    }
}
