/*
 * Keeps messages waiting to be sent in the outbox table, one row per message id, through
 * hand-written SQL on the Room database. getMessage reads a row back into an OutgoingMessage,
 * saveMessage writes every column of one, and removeMessage deletes one by id. A single Moshi
 * instance turns the payload, forwards and mentions into JSON text, while attachments go through
 * the org.json helpers at the end. Each method checks the database's transaction state before it
 * touches the table, and each write runs in its own transaction.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.pending.OutgoingAttachment
import org.json.JSONArray
import org.json.JSONObject

/**
 * What Room generates for [OutboxDao]: the outbox table, one row per queued [OutgoingMessage] by its message id
 * (saved again, it replaces the row). The payload is stored as JSON with its data type (as the messages table
 * keeps it, read back as the type's class); the forwards and mentions as JSON arrays; the source by its value.
 */
class OutboxDao_Impl(private val database: RoomDatabase) : OutboxDao() {

    /**
     * Created once per DAO and reused by every read and write, including the per-type payload
     * adapters made on each call.
     */
    private val moshi = MoshiProvider.createMoshi()
    /**
     * Forwards and mentions are stored as JSON arrays, or as SQL NULL when the message has none,
     * so a null list reads back as null.
     */
    private val forwardsAdapter = moshi.adapter(Array<ForwardMessageRef?>::class.java)
    private val guidsAdapter = moshi.adapter(Array<String?>::class.java)

    override fun getMessage(messageId: String): OutgoingMessage? {
        // The column order in this query sets the indexes read below: 0 is message_id and 13 is
        // forced_translation.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT message_id, clock_value, data_type, message_data, forwards, mentioned_guids, source, is_starred, " +
                "is_silent, custom_payload, attachments, voice_file_uri, url_preview_disabled, forced_translation " +
                "FROM outbox WHERE message_id = ?",
            1,
        )
        statement.bindString(1, messageId)
        // This is Room's check that a blocking read is not made from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // With no row for the id the result is null, and the finally block still closes the
            // cursor and releases the statement.
            if (!cursor.moveToFirst()) return null
            // Each nullable column reads as null here, so the ?.let calls below skip decoding it.
            fun string(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)
            val type = cursor.getInt(2)
            // The stored type picks the class to decode into, and the same type is then written
            // onto the decoded data, so it matches its column.
            val data = moshi.adapter(MessageData.classOf(type)).fromJson(cursor.getString(3))!!.also { it.type = type }
            return OutgoingMessage(
                messageId = cursor.getString(0),
                clockValue = cursor.getLong(1),
                messageData = data,
                forwards = string(4)?.let(forwardsAdapter::fromJson),
                mentionedGuids = string(5)?.let(guidsAdapter::fromJson),
                source = ChatSource.fromValue(cursor.getString(6)),
                isStarred = cursor.getInt(7) != 0,
                isSilent = cursor.getInt(8) != 0,
                customPayload = string(9)?.let { CustomPayload(it) },
                attachments = string(10)?.let(::readAttachments),
                voiceFileUri = string(11),
                urlPreviewDisabled = cursor.getInt(12) != 0,
                forcedTranslation = string(13),
            )
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun saveMessage(message: OutgoingMessage) {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO outbox (message_id, clock_value, data_type, message_data, forwards, mentioned_guids, " +
                "source, is_starred, is_silent, custom_payload, attachments, voice_file_uri, url_preview_disabled, " +
                "forced_translation) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        )
        // Nullable values go through this helper and are bound as SQL NULL. Columns declared NOT
        // NULL are bound directly.
        fun bindString(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindString(index, value)
        with(message) {
            statement.bindString(1, messageId)
            statement.bindLong(2, clockValue)
            // The type goes in its own column so that getMessage can choose the payload class
            // before it parses the JSON.
            statement.bindLong(3, messageData.type.toLong())
            statement.bindString(4, moshi.adapter(messageData.javaClass).toJson(messageData))
            bindString(5, forwards?.let(forwardsAdapter::toJson))
            // The spread copies the Array<out String?> into a plain Array<String?>, the type the
            // adapter was made for.
            bindString(6, mentionedGuids?.let { guidsAdapter.toJson(arrayOf(*it)) })
            statement.bindString(7, source.value)
            // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
            statement.bindLong(8, if (isStarred) 1L else 0L)
            statement.bindLong(9, if (isSilent) 1L else 0L)
            bindString(10, customPayload?.json)
            bindString(11, attachments?.let(::writeAttachments))
            bindString(12, voiceFileUri)
            statement.bindLong(13, if (urlPreviewDisabled) 1L else 0L)
            bindString(14, forcedTranslation)
        }
        // endTransaction commits only if setTransactionSuccessful was reached, and otherwise rolls
        // back. The statement is closed either way.
        database.beginTransaction()
        try {
            statement.executeInsert()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    /**
     * Removing an id that has no row deletes nothing and raises no error.
     */
    override fun removeMessage(messageId: String) {
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("DELETE FROM outbox WHERE message_id = ?")
        statement.bindString(1, messageId)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    /**
     * Each attachment becomes one object: a "uri" key for a file still to upload, or file_name,
     * file_size and file_id for an existing one.
     */
    private fun writeAttachments(attachments: Array<OutgoingAttachment>): String = JSONArray().apply {
        attachments.forEach {
            put(
                when (it) {
                    is OutgoingAttachment.UriAttachment -> JSONObject().put("uri", it.uri)
                    is OutgoingAttachment.ExistingAttachment ->
                        JSONObject().put("file_name", it.fileName).put("file_size", it.fileSize).put("file_id", it.fileId)
                }
            )
        }
    }.toString()

    /**
     * The presence of the "uri" key picks the kind, in array order. For example,
     * [{"uri":"u1"},{"file_name":"a","file_size":10,"file_id":"f1"}] gives a UriAttachment and
     * then an ExistingAttachment.
     */
    private fun readAttachments(json: String): Array<OutgoingAttachment> {
        val array = JSONArray(json)
        return Array(array.length()) { i ->
            val item = array.getJSONObject(i)
            if (item.has("uri")) {
                OutgoingAttachment.UriAttachment(item.getString("uri"))
            } else {
                OutgoingAttachment.ExistingAttachment(item.getString("file_name"), item.getLong("file_size"), item.getString("file_id"))
            }
        }
    }

    /**
     * The columns here must match the ones named in both statements above, so renaming a column
     * means editing all three.
     */
    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS outbox (message_id TEXT PRIMARY KEY NOT NULL, clock_value INTEGER NOT NULL, " +
            "data_type INTEGER NOT NULL, message_data TEXT NOT NULL, forwards TEXT, mentioned_guids TEXT, source TEXT NOT NULL, " +
            "is_starred INTEGER NOT NULL, is_silent INTEGER NOT NULL, custom_payload TEXT, attachments TEXT, voice_file_uri TEXT, " +
            "url_preview_disabled INTEGER NOT NULL, forced_translation TEXT)"
    }
}
