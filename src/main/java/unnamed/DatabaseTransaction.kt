package unnamed

import android.util.SparseArray
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One transaction of the messenger's database, opened on [database] when made and nested in
 * [parent] (the transaction open when it began). Closing ends it: committed when marked
 * successful (the listener hears onBeforeCommit first, for the outermost one: SQLite commits only
 * that one), rolled back otherwise; the listener then hears onEnd. A nested transaction's changes are its root's, so the outermost one reports them all.
 */
class DatabaseTransaction(
    private val database: SupportSQLiteDatabase,
    private val listener: Listener,
    private val parent: DatabaseTransaction?,
) : Transaction {

    interface Listener {
        fun onBeforeCommit(t: DatabaseTransaction)

        fun onEnd(t: DatabaseTransaction, succeed: Boolean, root: Boolean)
    }

    private val changes: SparseArray<Any> = parent?.changes() ?: SparseArray()

    private var successful = false

    private var closed = false

    init {
        database.beginTransaction()
    }

    fun parent(): DatabaseTransaction? = parent

    /** What this transaction (with its root and nested ones) changed, keyed by kind. */
    fun changes(): SparseArray<Any> = changes

    override fun setSuccessful() {
        successful = true
    }

    override fun close() {
        if (closed) return
        closed = true
        try {
            if (successful) {
                if (parent == null) listener.onBeforeCommit(this)
                database.setTransactionSuccessful()
            }
        } finally {
            database.endTransaction()
            listener.onEnd(this, successful, parent == null)
        }
    }
}
