/*
 * Reads and writes the tags table with hand-bound SQL: reads go through pooled Room queries, and
 * each write runs in its own transaction, which nests inside runInTransaction's when a caller
 * groups several writes.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [TagDao] (MessagingDatabase.tagDao): the table tags, a text value per prefix and key. */
class TagDao_Impl(private val database: RoomDatabase) : TagDao() {

    /**
     * Rows come back in rowid order, not sorted by key.
     */
    override fun getEntries(prefix: String): List<Record> =
        query("SELECT key, value FROM tags WHERE prefix = ? ORDER BY rowid", prefix) { cursor ->
            buildList { while (cursor.moveToNext()) add(Record(cursor.getString(0), cursor.getString(1))) }
        }

    override fun get(prefix: String, key: String): String? =
        query("SELECT value FROM tags WHERE prefix = ? AND key = ?", prefix, key) { if (it.moveToFirst()) it.getString(0) else null }

    override fun exists(prefix: String, key: String): Boolean =
        query("SELECT 1 FROM tags WHERE prefix = ? AND key = ?", prefix, key) { it.moveToFirst() }

    /**
     * OR IGNORE, together with the (prefix, key) primary key, leaves an existing key unchanged,
     * and executeInsert then returns -1; changing a stored value takes update.
     */
    override fun insert(prefix: String, key: String, value: String): Long =
        write("INSERT OR IGNORE INTO tags (prefix, key, value) VALUES (?, ?, ?)", prefix, key, value) { it.executeInsert() }

    override fun update(prefix: String, key: String, value: String): Int =
        write("UPDATE tags SET value = ? WHERE prefix = ? AND key = ?", value, prefix, key) { it.executeUpdateDelete() }

    override fun delete(prefix: String, key: String): Int =
        write("DELETE FROM tags WHERE prefix = ? AND key = ?", prefix, key) { it.executeUpdateDelete() }

    /**
     * If block throws, success is never marked, and endTransaction rolls back every write the
     * block made.
     */
    override fun runInTransaction(block: TagDao.() -> Unit) {
        database.beginTransaction()
        try {
            super.runInTransaction(block)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Binds args to the 1-based placeholders in order; read must finish with the cursor before it
     * returns, because the cursor is closed and the pooled statement released afterwards, even on
     * failure.
     */
    private fun <R> query(sql: String, vararg args: String, read: (android.database.Cursor) -> R): R {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg -> statement.bindString(index + 1, arg) }
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun <R> write(sql: String, vararg args: String, run: (androidx.sqlite.db.SupportSQLiteStatement) -> R): R {
        // Example: delete("p", "k") binds p to placeholder 1 and k to placeholder 2, then returns
        // the number of rows removed, 0 when the key is absent.
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement(sql)
        args.forEachIndexed { index, arg -> statement.bindString(index + 1, arg) }
        database.beginTransaction()
        try {
            val result = run(statement)
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS tags (prefix TEXT NOT NULL, key TEXT NOT NULL, value TEXT NOT NULL, " +
            "PRIMARY KEY (prefix, key))"
    }
}
