/*
 * Stores upload rows in contacts_upload through three helpers: read for queries, write for one
 * update inside a transaction, and transaction, which commits only when its block returns. Removal
 * is soft: deleteByUploadId sets deleted and pending, so count skips the row while getPending and
 * countUnsynced still see it until updateServerIds clears pending. entities maps SELECT's columns
 * by position into ContactUploadEntity.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [ContactUploadDao] (MessagingDatabase.contactUploadDao): the phone's contacts as the
 * upload keeps them (contacts_upload, one row a contact's number); a changed or removed row is pending until the
 * server's answer gives its ids; a removed one stays, marked deleted.
 */
class ContactUploadDao_Impl(private val database: RoomDatabase) : ContactUploadDao {

    /**
     * INSERT OR REPLACE on the upload_id key overwrites an existing row; the result is the new
     * rowid.
     */
    override fun insert(contact: ContactUploadEntity): Long = transaction {
        database.compileStatement(
            "INSERT OR REPLACE INTO contacts_upload (upload_id, contact_id, server_id, display_name, phone, phone_id, " +
                "last_contacted_time, pending, deleted, lookup_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        ).use { statement ->
            with(contact) {
                // Values are bound in the INSERT's column order, so both lists must change
                // together.
                TaskDao_Impl.bind(statement, uploadId, contactId, serverId, displayName, phone, phoneId, lastContactedTime,
                    pending, deleted, lookupId)
            }
            statement.executeInsert()
        }
    }

    /** The rows not marked deleted. */
    override fun count(): Int = read("SELECT COUNT(*) FROM contacts_upload WHERE deleted = 0") { it.moveToFirst(); it.getInt(0) }

    /**
     * Subtracts the live rows among the excluded ids from the live total. Ids go in chunks of 999,
     * SQLite's default limit of bound parameters per statement: 2,500 ids give queries of 999, 999
     * and 502 placeholders. Unknown or deleted ids subtract nothing; an empty list makes no extra
     * query.
     */
    override fun countExcluding(excludedUploadIds: List<String>): Int = count() - excludedUploadIds.chunked(CHUNK).sumOf { ids ->
        read("SELECT COUNT(*) FROM contacts_upload WHERE deleted = 0 AND upload_id IN (${ids.joinToString { "?" }})", *ids.toTypedArray()) {
            it.moveToFirst(); it.getInt(0)
        }
    }

    override fun getAll(): List<ContactUploadEntity> = entities("$SELECT ORDER BY upload_id")

    /**
     * Pending rows include soft-deleted ones, so the upload also sees removals.
     */
    override fun getPending(): List<ContactUploadEntity> = entities("$SELECT WHERE pending = 1 ORDER BY upload_id")

    /**
     * Counts pending rows whether deleted or not, unlike count.
     */
    override fun countUnsynced(): Int = read("SELECT COUNT(*) FROM contacts_upload WHERE pending = 1") { it.moveToFirst(); it.getInt(0) }

    /**
     * upload_id is the primary key and deleted rows count too, so this is 1 for any stored id,
     * else 0.
     */
    override fun countByUploadId(uploadId: String): Int =
        read("SELECT COUNT(*) FROM contacts_upload WHERE upload_id = ?", uploadId) { it.moveToFirst(); it.getInt(0) }

    /**
     * phone_id is not unique and there is no ORDER BY, so with several matches which one is
     * returned is not fixed; deleted rows can match.
     */
    override fun getByPhoneId(phoneId: String): ContactUploadEntity? = entities("$SELECT WHERE phone_id = ?", phoneId).firstOrNull()

    /**
     * Clearing pending marks the row as answered by the server; returns 0 for an unknown upload
     * id.
     */
    override fun updateServerIds(uploadId: String, serverId: String, phoneId: String): Int =
        write("UPDATE contacts_upload SET server_id = ?, phone_id = ?, pending = 0 WHERE upload_id = ?", serverId, phoneId, uploadId)

    /**
     * Sets pending and clears deleted, so a soft-deleted row returns as a change to upload.
     */
    override fun updateContact(uploadId: String, phone: String, displayName: String, lastContactedTime: Long): Int = write(
        "UPDATE contacts_upload SET phone = ?, display_name = ?, last_contacted_time = ?, pending = 1, deleted = 0 WHERE upload_id = ?",
        phone, displayName, lastContactedTime, uploadId,
    )

    /**
     * Leaves pending as it is, so a new last-contacted time alone queues no upload.
     */
    override fun updateLastContactedTime(uploadId: String, lastContactedTime: Long): Int =
        write("UPDATE contacts_upload SET last_contacted_time = ? WHERE upload_id = ?", lastContactedTime, uploadId)

    /**
     * Includes soft-deleted rows.
     */
    override fun getUploadIds(): List<String> =
        read("SELECT upload_id FROM contacts_upload ORDER BY upload_id") { buildList { while (it.moveToNext()) add(it.getString(0)) } }

    /**
     * The row stays so its removal can still be sent as pending; only count and countExcluding
     * hide it.
     */
    override fun deleteByUploadId(uploadId: String): Int =
        write("UPDATE contacts_upload SET deleted = 1, pending = 1 WHERE upload_id = ?", uploadId)

    /**
     * Writes inside block open nested transactions that join this one and commit or roll back with
     * it.
     */
    override fun runInTransaction(block: ContactUploadDao.() -> Unit) = transaction { block() }

    private fun entities(sql: String, vararg args: Any?): List<ContactUploadEntity> = read(sql, *args) {
        buildList {
            while (it.moveToNext()) {
                // contact_id and last_contacted_time are NOT NULL, so getLong reads them without
                // an isNull check.
                add(ContactUploadEntity(it.getString(0), it.getLong(1), it.getString(2), it.getString(3), it.getString(4),
                    it.getString(5), it.getLong(6), it.getInt(7) != 0, it.getInt(8) != 0, it.getString(9)))
            }
        }
    }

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
            // Success is marked only after block returns; a throw lets endTransaction roll back.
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
        private const val CHUNK = 999

        private const val SELECT = "SELECT upload_id, contact_id, server_id, display_name, phone, phone_id, last_contacted_time, " +
            "pending, deleted, lookup_id FROM contacts_upload"

        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS contacts_upload (upload_id TEXT PRIMARY KEY NOT NULL, " +
            "contact_id INTEGER NOT NULL, server_id TEXT, display_name TEXT, phone TEXT NOT NULL, phone_id TEXT, " +
            "last_contacted_time INTEGER NOT NULL, pending INTEGER NOT NULL, deleted INTEGER NOT NULL, lookup_id TEXT NOT NULL)"
    }
}
