/*
 * Adapts a platform SQLiteStatement to the androidx SupportSQLiteStatement interface by forwarding
 * each call unchanged to the wrapped delegate. Results and exceptions come straight from the
 * platform statement.
 */
package unnamed

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

internal class SqliteStatementWrapper(private val delegate: SQLiteStatement) :
    SupportSQLiteStatement {
    /**
     * Each call executes the statement again, and neither value is cached.
     */
    override fun executeInsert(): Long = delegate.executeInsert()
    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
    override fun execute() = delegate.execute()
    override fun simpleQueryForLong(): Long = delegate.simpleQueryForLong()
    override fun simpleQueryForString(): String? = delegate.simpleQueryForString()
    /**
     * Bind indexes are passed through as given, so SQLite's 1-based parameter numbering applies.
     */
    override fun bindNull(index: Int) = delegate.bindNull(index)
    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    override fun clearBindings() = delegate.clearBindings()
    /**
     * Closing releases the delegate, after which it should not be executed or bound again.
     */
    override fun close() = delegate.close()
}
