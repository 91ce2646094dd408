/*
 * Reads and writes one row per chat in chat_translations, keyed by the chat's internal id.
 * insertChat and updateChat share write, which binds the language (or NULL) as the first
 * placeholder and the id as the second, so both SQL strings must keep that placeholder order.
 * hasChat and getLanguage share read, which runs one SELECT and lets a block interpret the cursor.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [ChatLanguageStore]: the language each chat's messages are translated to (null: none). */
class ChatLanguageStore_Impl(private val database: RoomDatabase) : ChatLanguageStore {

    override fun insertChat(entity: ChatTranslationsEntity) {
        write("INSERT INTO chat_translations (translation_lang, chat_internal_id) VALUES (?, ?)", entity)
    }

    override fun updateChat(entity: ChatTranslationsEntity) {
        write("UPDATE chat_translations SET translation_lang = ? WHERE chat_internal_id = ?", entity)
    }

    /**
     * True when a row exists, even if its language is NULL. getLanguage returns null both for a
     * missing row and for a NULL language, so only hasChat tells the two apart.
     */
    override fun hasChat(chatInternalId: Long): Boolean = read(chatInternalId) { it.moveToFirst() }

    override fun getLanguage(chatInternalId: Long): String? =
        read(chatInternalId) { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }

    private fun <T> read(chatInternalId: Long, block: (android.database.Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire("SELECT translation_lang FROM chat_translations WHERE chat_internal_id = ?", 1)
        statement.bindLong(1, chatInternalId)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return block(cursor)
        } finally {
            // The cursor is closed and the pooled query is released even when the block throws.
            cursor.close()
            statement.release()
        }
    }

    private fun write(sql: String, entity: ChatTranslationsEntity) {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement(sql)
        entity.translationLang?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
        statement.bindLong(2, entity.chatInternalId)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS chat_translations (chat_internal_id INTEGER PRIMARY KEY NOT NULL, translation_lang TEXT)"
    }
}
