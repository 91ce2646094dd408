package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [ReadDao] (MessagingDatabase.readDao): the read choice per chat and message, the last one kept. */
class ReadDao_Impl(private val database: RoomDatabase) : ReadDao() {

    override fun update(chatId: String, messageTimestamp: Long, choice: Boolean) {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO read_states (chat_id, message_timestamp, choice) VALUES (?, ?, ?)"
        )
        statement.bindString(1, chatId)
        statement.bindLong(2, messageTimestamp)
        statement.bindLong(3, if (choice) 1L else 0L)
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
        /** The table this DAO writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS read_states (chat_id TEXT NOT NULL, message_timestamp INTEGER NOT NULL, " +
            "choice INTEGER NOT NULL, PRIMARY KEY (chat_id, message_timestamp))"
    }
}
