/*
 * Inserts one entity through a reusable Room statement and returns the new row id as an Int.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityInsertStatement<T>(database: RoomDatabase) :
    SharedSQLiteStatement(database) {

    protected abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    fun insertAndReturnId(entity: T): Int {
        val stmt = acquire()
        // release runs in finally, so the statement is returned even when bind or the insert
        // throws.
        try {
            bind(stmt, entity)
            return stmt.executeInsert().toInt()
        } finally {
            release(stmt)
        }
    }
}
