// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (androidx.sqlite, an AAR, not served): the members its callers use.
package androidx.sqlite.db

import android.database.Cursor
import android.os.CancellationSignal

interface SupportSQLiteDatabase {
    fun execSQL(sql: String)

    fun beginTransaction()

    fun setTransactionSuccessful()

    fun endTransaction()

    fun query(query: String): Cursor

    fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor

    fun compileStatement(sql: String): SupportSQLiteStatement

    val isOpen: Boolean

    val path: String?
}
