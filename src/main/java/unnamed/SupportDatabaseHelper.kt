/*
 * Abstracts an SQLite helper that hands out writable and readable databases, with callbacks for
 * creation and version upgrades. SupportDatabase is Closeable and offers SQL execution, queries,
 * compiled statements and manual transactions through begin, setTransactionSuccessful and end.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteStatement

import java.io.Closeable

interface SupportDatabaseHelper {

    val writableDatabase: SupportDatabase

    val readableDatabase: SupportDatabase

    interface CreateCallback {
        fun onCreate(db: SupportDatabase)
    }

    interface UpgradeCallback {
        fun onUpgrade(db: SupportDatabase, oldVersion: Int, newVersion: Int)
    }

    interface SupportDatabase : Closeable {

        fun execSQL(sql: String)

        fun beginTransaction()

        /** Runs the given query on the database. */
        fun query(query: String, selectionArgs: Array<String>): Cursor

        fun setTransactionSuccessful()

        fun compileStatement(sql: String): SQLiteStatement

        fun endTransaction()
    }
}
