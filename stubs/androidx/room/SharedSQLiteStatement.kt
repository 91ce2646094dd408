// Stand-in for androidx.room.SharedSQLiteStatement (room-runtime, an AAR, not served): a statement a
// generated DAO compiles once and reuses while no other call holds it.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSQLiteStatement(private val database: RoomDatabase) {
    private val lock = AtomicBoolean(false)

    private val statement: SupportSQLiteStatement by lazy { createNewStatement() }

    /** The statement's SQL. */
    protected abstract fun createQuery(): String

    private fun createNewStatement(): SupportSQLiteStatement {
        database.assertNotMainThread()
        return database.compileStatement(createQuery())
    }

    /** The shared statement when free, else a new one. */
    open fun acquire(): SupportSQLiteStatement {
        database.assertNotMainThread()
        return if (lock.compareAndSet(false, true)) statement else createNewStatement()
    }

    /** Hands the statement back: the shared one becomes free again. */
    open fun release(statement: SupportSQLiteStatement) {
        if (statement === this.statement) lock.set(false)
    }
}
