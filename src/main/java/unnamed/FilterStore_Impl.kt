/*
 * Stores chat filters and filter-to-chat links with raw SQL through two private helpers: read
 * binds string arguments to a pooled Room query and passes the cursor to a block, and write
 * compiles and runs one statement. Chat types and namespaces are stored as comma-joined text and
 * split back into integer sets on read. Each insert is its own statement, with no enclosing
 * transaction. Folder rows are read from folder_filters, which FoldersDao_Impl's TABLES creates.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [FilterStore] (MessagingDatabase.filterStore): the chat-list filters (their chat types and
 * namespaces, kept as comma-separated ids) and the chats each filter holds; a filter's folders are read from the folders' filter rows.
 */
class FilterStore_Impl(private val database: RoomDatabase) : FilterStore() {

    /**
     * A chat_types value of "1,3" becomes the set {1, 3}.
     */
    override fun getAllFilters(): List<ChatFilter> = read("SELECT filter_id, chat_types, namespaces FROM chat_filters ORDER BY rowid") {
        buildList { while (it.moveToNext()) add(ChatFilter(it.getString(0), ids(it.getString(1)), ids(it.getString(2)))) }
    }

    /**
     * Every folder_filters row for the filter is returned; is_included is not read, so including
     * and excluding folders both appear.
     */
    override fun getEntitiesForFilter(filterId: String): List<FolderKey> =
        read("SELECT folder_id, organization_id FROM folder_filters WHERE filter_id = ? ORDER BY rowid", filterId) {
            buildList { while (it.moveToNext()) add(FolderKey(it.getString(0), it.getLong(1))) }
        }

    override fun getFilterIdsForChat(chatId: String): List<String> =
        read("SELECT filter_id FROM filter_chats WHERE chat_id = ? ORDER BY rowid", chatId) {
            buildList { while (it.moveToNext()) add(it.getString(0)) }
        }

    /**
     * Only chat_filters is emptied; filter_chats rows remain until deleteChatEntities removes them
     * chat by chat.
     */
    override fun clearEntities() = write("DELETE FROM chat_filters")

    /**
     * REPLACE on the filter_id key overwrites a filter sent again; empty sets are stored as empty
     * text, which ids reads back as empty.
     */
    override fun insertFilters(filters: List<ChatFilter>) = filters.forEach {
        write("INSERT OR REPLACE INTO chat_filters (filter_id, chat_types, namespaces) VALUES (?, ?, ?)",
            it.filterId, it.chatTypesIds.joinToString(","), it.namespaces.joinToString(","))
    }

    /**
     * The (filter_id, chat_id) key makes a repeated link replace the old row, not duplicate it.
     */
    override fun insertEntities(entities: List<FilterChatEntity>) = entities.forEach {
        write("INSERT OR REPLACE INTO filter_chats (filter_id, chat_id) VALUES (?, ?)", it.filterId, it.chatId)
    }

    override fun deleteChatEntities(chatId: String) = write("DELETE FROM filter_chats WHERE chat_id = ?", chatId)

    /**
     * Empty pieces are dropped, so "" gives {} and "1,,2" gives {1, 2}; any other non-number
     * throws NumberFormatException.
     */
    private fun ids(text: String): Set<Int> = text.split(',').filter { it.isNotEmpty() }.map { it.toInt() }.toSet()

    /**
     * The finally closes the cursor and releases the query back to Room's pool even if block
     * throws, so block must not keep the cursor.
     */
    private fun <T> read(sql: String, vararg args: String, block: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, value -> statement.bindString(i + 1, value) }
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
     * The statement is closed by use; executeUpdateDelete's row count is dropped.
     */
    private fun write(sql: String, vararg args: String) {
        database.assertNotSuspendingTransaction()
        database.compileStatement(sql).use { statement ->
            args.forEachIndexed { i, value -> statement.bindString(i + 1, value) }
            statement.executeUpdateDelete()
        }
    }

    companion object {
        /** The tables this DAO reads and writes, as the database creates them. */
        @JvmField
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS chat_filters (filter_id TEXT PRIMARY KEY NOT NULL, chat_types TEXT NOT NULL, namespaces TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS filter_chats (filter_id TEXT NOT NULL, chat_id TEXT NOT NULL, PRIMARY KEY (filter_id, chat_id))",
        )
    }
}
