package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [MediaDao] (MessagingDatabase.mediaDao): the messenger's entry for each phone id, the server's
 * contacts (a row's id is the table's rowid).
 */
class MediaDao_Impl(private val database: RoomDatabase) : MediaDao() {

    override fun deleteUsers(contactUserIds: Array<String>): Int =
        write("DELETE FROM phones WHERE user_id IN (${contactUserIds.joinToString { "?" }})", *contactUserIds)

    override fun findContactId(phoneId: String): Long? =
        read("SELECT rowid FROM phones WHERE phone_id = ?", phoneId) { if (it.moveToFirst()) it.getLong(0) else null }

    override fun findContact(phoneId: String): RemoteContactEntity? =
        read("SELECT rowid, user_id, phone_id, deleted, name FROM phones WHERE phone_id = ?", phoneId) {
            if (it.moveToFirst()) RemoteContactEntity(it.getLong(0), it.getString(1) ?: "", it.getString(2), it.getInt(3) != 0, it.getString(4))
            else null
        }

    override fun lookupPhoneId(userId: String, phoneId: String): String? =
        read("SELECT phone_id FROM phones WHERE user_id = ? AND phone_id != ? LIMIT 1", userId, phoneId) {
            if (it.moveToFirst()) it.getString(0) else null
        }

    override fun deleteByPhoneId(phoneId: String): Int = write("DELETE FROM phones WHERE phone_id = ?", phoneId)

    override fun insertContact(entity: RemoteContactEntity): Long = transaction {
        database.compileStatement("INSERT OR REPLACE INTO phones (phone_id, user_id, name, deleted) VALUES (?, ?, ?, ?)").use { statement ->
            TaskDao_Impl.bind(statement, entity.phoneId, entity.userId, entity.contactName, entity.deleted)
            statement.executeInsert()
        }
    }

    override fun updateContact(entity: RemoteContactEntity): Int = write(
        "UPDATE phones SET phone_id = ?, user_id = ?, name = ?, deleted = ? WHERE rowid = ?",
        entity.phoneId, entity.userId, entity.contactName, entity.deleted, entity.rowId,
    )

    override fun applyBlock(block: (RemoteContactsDao) -> Unit) = transaction { block(this) }

    private fun write(sql: String, vararg args: Any?): Int = transaction {
        database.compileStatement(sql).use { statement ->
            TaskDao_Impl.bind(statement, *args)
            statement.executeUpdateDelete()
        }
    }

    private fun <T> transaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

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
        const val TABLE = "CREATE TABLE IF NOT EXISTS phones (phone_id TEXT PRIMARY KEY NOT NULL, user_id TEXT, name TEXT, " +
            "deleted INTEGER NOT NULL DEFAULT 0)"
    }
}
