// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (androidx.sqlite, an AAR, not served): the
// members Room's callers use (the database's name, the writable database, closing).
package androidx.sqlite.db

import java.io.Closeable

interface SupportSQLiteOpenHelper : Closeable {
    val databaseName: String?

    val writableDatabase: SupportSQLiteDatabase

    override fun close()
}
