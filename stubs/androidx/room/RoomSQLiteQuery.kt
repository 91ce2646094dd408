// Stand-in for androidx.room.RoomSQLiteQuery (room-runtime, an AAR, not served): a query with its
// arguments, as generated DAOs build them (acquire with the SQL and argument count, bind, release).
package androidx.room

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class RoomSQLiteQuery private constructor(override val sql: String, argCount: Int) : SupportSQLiteQuery, SupportSQLiteProgram {

    private val bindings = arrayOfNulls<Any>(argCount + 1)

    override fun bindNull(index: Int) { bindings[index] = null }

    override fun bindLong(index: Int, value: Long) { bindings[index] = value }

    override fun bindDouble(index: Int, value: Double) { bindings[index] = value }

    override fun bindString(index: Int, value: String) { bindings[index] = value }

    override fun bindBlob(index: Int, value: ByteArray) { bindings[index] = value }

    override fun bindTo(statement: SupportSQLiteProgram) {
        for (index in 1 until bindings.size) {
            when (val value = bindings[index]) {
                null -> statement.bindNull(index)
                is Long -> statement.bindLong(index, value)
                is Double -> statement.bindDouble(index, value)
                is String -> statement.bindString(index, value)
                is ByteArray -> statement.bindBlob(index, value)
            }
        }
    }

    /** Done with the query (Room pools them; here nothing is kept). */
    fun release() {
        bindings.fill(null)
    }

    companion object {
        @JvmStatic
        fun acquire(query: String, argumentCount: Int): RoomSQLiteQuery = RoomSQLiteQuery(query, argumentCount)
    }
}
