// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (androidx.sqlite, an AAR, not served): the members its callers use.
package androidx.sqlite.db

interface SupportSQLiteDatabase {
    fun execSQL(sql: String)
}
