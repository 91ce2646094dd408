package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.core.net.entities.Metadata

/**
 * What Room generates for [ChatMetadataRepository]: the chats' metadata by chat internal id (chat_metadata) and
 * the users' by user id (user_metadata), each stored as the backend's JSON.
 */
class ChatMetadataRepository_Impl(private val database: RoomDatabase) : ChatMetadataRepository() {

    private val adapter = MoshiProvider.createMoshi().adapter(Metadata::class.java)

    override fun getChatMetadata(chatInternalId: Long): Metadata? =
        read("SELECT metadata FROM chat_metadata WHERE chat_internal_id = ?", chatInternalId)

    override fun getUserMetadata(userId: String): Metadata? =
        read("SELECT metadata FROM user_metadata WHERE user_id = ?", userId)

    private fun read(sql: String, arg: Any): Metadata? {
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        if (arg is Long) statement.bindLong(1, arg) else statement.bindString(1, arg as String)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) adapter.fromJson(cursor.getString(0)) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    companion object {
        /** The tables this DAO reads, as the database creates them. */
        @JvmField
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS chat_metadata (chat_internal_id INTEGER PRIMARY KEY NOT NULL, metadata TEXT)",
            "CREATE TABLE IF NOT EXISTS user_metadata (user_id TEXT PRIMARY KEY NOT NULL, metadata TEXT)",
        )
    }
}
