// Stand-in for androidx.sqlite.db.SupportSQLiteProgram (androidx.sqlite, an AAR, not served): the bind calls its callers make.
package androidx.sqlite.db

interface SupportSQLiteProgram {
    fun bindNull(index: Int)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindString(index: Int, value: String)
    fun bindBlob(index: Int, value: ByteArray)
}
