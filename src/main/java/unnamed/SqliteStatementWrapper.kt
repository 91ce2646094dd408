package unnamed

import android.database.sqlite.SQLiteStatement

internal class SqliteStatementWrapper(private val delegate: SQLiteStatement) :
    OE1(delegate),
    TimedCounter {
    /**
     * Each read executes the statement again, and neither value is cached.
     */
    override val timestampMillis: Long get() = delegate.executeInsert()
    override val count: Int get() = delegate.executeUpdateDelete()
}
