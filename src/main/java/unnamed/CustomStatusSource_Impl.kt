/*
 * Keeps the custom status list in one table keyed by its place in the list. The setter deletes
 * every row and inserts the new list inside one transaction. Both readers go through the read
 * helper, which closes the cursor and releases the query however the block ends.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [CustomStatusSource]: the user's custom statuses, set as a whole list and read in its order. */
class CustomStatusSource_Impl(private val database: RoomDatabase) : CustomStatusSource {

    override fun setCustomStatuses(customStatuses: List<CustomStatus>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Clearing the table first means the table then holds exactly the new list, and an
            // empty list leaves it empty.
            database.compileStatement("DELETE FROM custom_statuses").use { it.executeUpdateDelete() }
            // One compiled statement is reused for every status, with the list index as its
            // position, so reads return statuses in the order given.
            database.compileStatement("INSERT INTO custom_statuses (position, emoji, text) VALUES (?, ?, ?)").use { insert ->
                customStatuses.forEachIndexed { position, status ->
                    TaskDao_Impl.bind(insert, position, status.emoji, status.text)
                    insert.executeInsert()
                }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getCustomStatuses(): Array<CustomStatus> = read("SELECT emoji, text FROM custom_statuses ORDER BY position") {
        buildList { while (it.moveToNext()) add(CustomStatus(it.getString(0), it.getString(1))) }.toTypedArray()
    }

    /**
     * COUNT(*) returns one row even for an empty table, so the else branch only covers a cursor
     * with no row at all.
     */
    override fun getStatusCount(): Int = read("SELECT COUNT(*) FROM custom_statuses") { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun <T> read(sql: String, block: (android.database.Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, 0)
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
        const val TABLE = "CREATE TABLE IF NOT EXISTS custom_statuses (position INTEGER PRIMARY KEY NOT NULL, " +
            "emoji TEXT NOT NULL, text TEXT NOT NULL)"
    }
}
