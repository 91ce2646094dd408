// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (androidx.sqlite, an AAR, not served): the members its callers use.
package androidx.sqlite.db

import android.database.Cursor

interface SupportSQLiteDatabase {
    fun execSQL(sql: String)

    fun beginTransaction()

    fun setTransactionSuccessful()

    fun endTransaction()

    fun query(query: String): Cursor

    val path: String?
}
