/*
 * Keeps one version per bucket name in bucket_versions. A read returns 0 when no row exists, and a
 * write inserts or replaces the row inside its own transaction and returns the row id.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/** What Room generates for [BucketVersionStore] (MessagingDatabase.searchDao): a version per bucket name (none: 0). */
class BucketVersionStore_Impl(private val database: RoomDatabase) : BucketVersionStore {

    override fun getBucketVersion(bucketName: String): Long {
        val statement = RoomSQLiteQuery.acquire("SELECT version FROM bucket_versions WHERE bucket_name = ?", 1)
        statement.bindString(1, bucketName)
        // The query runs on the calling thread, so the call fails fast when it is made inside a
        // suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // Only the first row is read. The primary key on bucket_name allows at most one match.
            return if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            // The cursor is closed before the statement is released, even when reading throws.
            cursor.close()
            statement.release()
        }
    }

    /** The row id written. */
    override fun updateBucketVersion(bucketName: String, version: Long): Long {
        database.assertNotSuspendingTransaction()
        // Because bucket_name is the primary key, a second write for the same name replaces the
        // earlier row rather than failing.
        val statement = database.compileStatement("INSERT OR REPLACE INTO bucket_versions (bucket_name, version) VALUES (?, ?)")
        statement.bindString(1, bucketName)
        statement.bindLong(2, version)
        database.beginTransaction()
        try {
            val rowId = statement.executeInsert()
            // If executeInsert throws, this is skipped and endTransaction rolls the insert back.
            database.setTransactionSuccessful()
            return rowId
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    companion object {
        /** The table this DAO reads and writes, as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS bucket_versions (bucket_name TEXT PRIMARY KEY NOT NULL, version INTEGER NOT NULL)"
    }
}
