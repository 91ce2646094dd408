/*
 * Keeps custom folders in three tables keyed by folder id and organization id: the folder row, its
 * chats flagged as included or excluded, and its filters. Main folders are kept in two tables
 * keyed by organization id. read and write bind Strings as text, Booleans as 0 or 1 and numbers as
 * longs. Each mutating method wraps its whole loop in one transaction, so a failure rolls back the
 * full set. An insert first deletes the folder's old rows, so a rewritten folder keeps only the
 * chats and filters just given.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * What Room generates for [FoldersDao] (MessagingDatabase.eventDao): the custom folders of each
 * organization with the chats they include or exclude and their filters, and each organization's main
 * folder with the filters it excludes. A folder written again replaces its chats and filters.
 */
class FoldersDao_Impl(private val database: RoomDatabase) : FoldersDao() {

    /**
     * is_included is bound as 1 or 0, so true returns the folder's included chats and false its
     * excluded ones.
     */
    override fun getChatIds(folderId: String, organizationId: Long, isIncludingFilter: Boolean): List<String> =
        read(
            "SELECT chat_id FROM folder_chats WHERE folder_id = ? AND organization_id = ? AND is_included = ? ORDER BY rowid",
            folderId, organizationId, isIncludingFilter,
        ) { strings(it) }

    /**
     * Folders are listed by sort_order, then rowid, and associate keeps that order in the returned
     * map. Each folder then costs three more queries: its two chat lists and its filters.
     */
    override fun loadFoldersWithFilters(): Map<FolderEntity, List<FolderFilterEntity>> {
        val rows = read("SELECT folder_id, organization_id, name, sort_order, folder_icon FROM folders ORDER BY sort_order, rowid") {
            // Name, sort_order and folder_icon are read by position and held in a Triple until the
            // folder is built.
            buildList { while (it.moveToNext()) add(FolderKey(it.getString(0), it.getLong(1)) to Triple(it.getString(2), it.getInt(3), it.getInt(4))) }
        }
        return rows.associate { (key, row) ->
            val folder = FolderEntity(
                id = key.folderId,
                name = row.first,
                organizationId = key.organizationId,
                sortOrder = row.second,
                folderIcon = row.third,
                includedChatIds = getChatIds(key.folderId, key.organizationId, true).toSet(),
                excludedChatIds = getChatIds(key.folderId, key.organizationId, false).toSet(),
            )
            // Any non-zero is_included counts as included.
            folder to read(
                "SELECT filter_id, is_included FROM folder_filters WHERE folder_id = ? AND organization_id = ? ORDER BY rowid",
                key.folderId, key.organizationId,
            ) { buildList { while (it.moveToNext()) add(FolderFilterEntity(key.folderId, key.organizationId, it.getString(0), it.getInt(1) != 0)) } }
        }
    }

    /**
     * The organization ids are read and their cursor closed before the per-organization filter
     * queries run, so only one cursor is open at a time.
     */
    override fun loadMainFolders(): List<MainFolderEntity> =
        read("SELECT organization_id FROM main_folders ORDER BY organization_id") { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getLong(0)) }
        }.map { organizationId ->
            MainFolderEntity(
                organizationId,
                read("SELECT filter_id FROM main_folder_filters WHERE organization_id = ? ORDER BY rowid", organizationId) { strings(it) }.toSet(),
            )
        }

    /**
     * Each id removes its main folder row and its filter rows; an unknown id deletes nothing.
     */
    override fun deleteMainFolders(organizationIds: Set<Long>) = transaction {
        for (organizationId in organizationIds) deleteMainFolder(organizationId)
    }

    override fun deleteCustomFolders(keys: Set<FolderKey>) = transaction {
        for (key in keys) deleteCustomFolder(key)
    }

    /**
     * The delete makes this a replacement: without it, the plain INSERT would hit the
     * organization_id primary key, and old filter rows would remain.
     */
    override fun insertMainFolders(folders: Set<MainFolderEntity>) = transaction {
        for (folder in folders) {
            deleteMainFolder(folder.organizationId)
            write("INSERT INTO main_folders (organization_id) VALUES (?)", folder.organizationId)
            for (filterId in folder.excludedFilterIds) {
                write("INSERT INTO main_folder_filters (organization_id, filter_id) VALUES (?, ?)", folder.organizationId, filterId)
            }
        }
    }

    /**
     * Old rows are removed under entry.folderTree's key, while new rows are written under
     * folder.id and folder.organizationId.
     */
    override fun insertCustomFolders(folders: Set<FolderWithFilters>) = transaction {
        for (entry in folders) {
            val folder = entry.folder
            deleteCustomFolder(entry.folderTree)
            // A plain INSERT: if a row with the same key still exists, it throws and the whole
            // transaction rolls back.
            write(
                "INSERT INTO folders (folder_id, organization_id, name, sort_order, folder_icon) VALUES (?, ?, ?, ?, ?)",
                folder.id, folder.organizationId, folder.name, folder.sortOrder, folder.folderIcon,
            )
            // Included chats are written first with 1, then excluded chats with 0. A chat in both
            // sets ends up excluded, because the second INSERT OR REPLACE on the same key
            // overwrites the first.
            for ((chatIds, included) in listOf(folder.includedChatIds to true, folder.excludedChatIds to false)) {
                for (chatId in chatIds) {
                    write(
                        "INSERT OR REPLACE INTO folder_chats (folder_id, organization_id, chat_id, is_included) VALUES (?, ?, ?, ?)",
                        folder.id, folder.organizationId, chatId, included,
                    )
                }
            }
            // A filter listed twice for the folder keeps the isIncluded of its last entry.
            for (filter in entry.filters) {
                write(
                    "INSERT OR REPLACE INTO folder_filters (folder_id, organization_id, filter_id, is_included) VALUES (?, ?, ?, ?)",
                    folder.id, folder.organizationId, filter.filterId, filter.isIncluded,
                )
            }
        }
    }

    private fun deleteMainFolder(organizationId: Long) {
        write("DELETE FROM main_folders WHERE organization_id = ?", organizationId)
        write("DELETE FROM main_folder_filters WHERE organization_id = ?", organizationId)
    }

    /**
     * The table name is interpolated only from this fixed list; the key values are bound.
     */
    private fun deleteCustomFolder(key: FolderKey) {
        for (table in listOf("folders", "folder_chats", "folder_filters")) {
            write("DELETE FROM $table WHERE folder_id = ? AND organization_id = ?", key.folderId, key.organizationId)
        }
    }

    /**
     * Reads column 0 of each row as text; read closes the cursor afterward.
     */
    private fun strings(cursor: Cursor): List<String> = buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }

    private fun <T> read(sql: String, vararg args: Any, block: (Cursor) -> T): T {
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
     * Called only from inside transaction, which runs the not-suspending check once for the whole
     * block.
     */
    private fun write(sql: String, vararg args: Any) {
        database.compileStatement(sql).use { statement ->
            bind(statement, *args)
            statement.executeUpdateDelete()
        }
    }

    /**
     * The transaction is marked successful only if block returns. If block throws, endTransaction
     * rolls back every write, and the exception propagates.
     */
    private fun transaction(block: () -> Unit) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Positions are 1-based. Int and Long values both bind through toLong, and a fractional Number
     * would be truncated. Any value that is not a String, Boolean or Number throws
     * IllegalStateException.
     */
    private fun bind(program: SupportSQLiteProgram, vararg args: Any) {
        args.forEachIndexed { i, value ->
            when (value) {
                is String -> program.bindString(i + 1, value)
                is Boolean -> program.bindLong(i + 1, if (value) 1L else 0L)
                is Number -> program.bindLong(i + 1, value.toLong())
                else -> error("Cannot bind $value")
            }
        }
    }

    companion object {
        /** The tables this DAO reads and writes, as the database creates them. */
        @JvmField
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS folders (folder_id TEXT NOT NULL, organization_id INTEGER NOT NULL, name TEXT NOT NULL, " +
                "sort_order INTEGER NOT NULL, folder_icon INTEGER NOT NULL, PRIMARY KEY (folder_id, organization_id))",
            "CREATE TABLE IF NOT EXISTS folder_chats (folder_id TEXT NOT NULL, organization_id INTEGER NOT NULL, " +
                "chat_id TEXT NOT NULL, is_included INTEGER NOT NULL, PRIMARY KEY (folder_id, organization_id, chat_id))",
            "CREATE TABLE IF NOT EXISTS folder_filters (folder_id TEXT NOT NULL, organization_id INTEGER NOT NULL, " +
                "filter_id TEXT NOT NULL, is_included INTEGER NOT NULL, PRIMARY KEY (folder_id, organization_id, filter_id))",
            "CREATE TABLE IF NOT EXISTS main_folders (organization_id INTEGER PRIMARY KEY NOT NULL)",
            "CREATE TABLE IF NOT EXISTS main_folder_filters (organization_id INTEGER NOT NULL, filter_id TEXT NOT NULL, " +
                "PRIMARY KEY (organization_id, filter_id))",
        )
    }
}
