/*
 * Stores one timestamp per user id in the last_delivered table through Room. Writes use a compiled
 * statement inside a transaction, and reads use an acquired query. The cursor, statement and
 * transaction are released in finally blocks.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [LastDeliveredTimestamps] (MessagingDatabase.callDao): one row per user. */
class LastDeliveredTimestamps_Impl(private val database: RoomDatabase) : LastDeliveredTimestamps() {

    override fun clearStorage() {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("DELETE FROM last_delivered")
        database.beginTransaction()
        try {
            // Deletes every row, and the transaction commits only if this returns without
            // throwing.
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    override fun readEntities(): List<DeliveryEntity> {
        val statement = RoomSQLiteQuery.acquire("SELECT user_id, timestamp FROM last_delivered", 0)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // Column 0 is user_id and column 1 is timestamp, in the SELECT's order, and an empty
            // table gives an empty list.
            return buildList { while (cursor.moveToNext()) add(DeliveryEntity(cursor.getString(0), cursor.getLong(1))) }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun getLastDelivered(userId: String): Long? {
        val statement = RoomSQLiteQuery.acquire("SELECT timestamp FROM last_delivered WHERE user_id = ?", 1)
        statement.bindString(1, userId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // user_id is the primary key, so at most one row matches, and no row gives null rather
            // than zero.
            return if (cursor.moveToFirst()) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun writeEntities(entities: List<DeliveryEntity>) {
        database.assertNotSuspendingTransaction()
        // INSERT OR REPLACE lets a repeated user_id overwrite its stored timestamp, so the last
        // entity for a user in the list wins.
        val statement = database.compileStatement("INSERT OR REPLACE INTO last_delivered (user_id, timestamp) VALUES (?, ?)")
        database.beginTransaction()
        try {
            // The one statement is rebound for each entity; a throw midway skips
            // setTransactionSuccessful, so none of the batch is kept.
            for (entity in entities) {
                statement.bindString(1, entity.userId)
                statement.bindLong(2, entity.timestamp)
                statement.executeInsert()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS last_delivered (user_id TEXT PRIMARY KEY NOT NULL, timestamp INTEGER NOT NULL)"
    }
}
