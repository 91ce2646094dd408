package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [CounterDao]: the single counters row (row_id 1), written whole. */
class CounterDao_Impl(private val database: RoomDatabase) : CounterDao() {

    override fun getStats(): Stats? {
        val statement = RoomSQLiteQuery.acquire("SELECT messages, threads, unseen FROM counters WHERE row_id = 1", 0)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst()) Stats(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun updateStats(messages: Int, threads: Int, unseen: Int) {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("INSERT OR REPLACE INTO counters (row_id, messages, threads, unseen) VALUES (1, ?, ?, ?)")
        statement.bindLong(1, messages.toLong())
        statement.bindLong(2, threads.toLong())
        statement.bindLong(3, unseen.toLong())
        database.beginTransaction()
        try {
            statement.executeInsert()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS counters (row_id INTEGER PRIMARY KEY NOT NULL, " +
            "messages INTEGER NOT NULL, threads INTEGER NOT NULL, unseen INTEGER NOT NULL)"
    }
}
