package unnamed

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

internal class SqliteStatementWrapper(private val delegate: SQLiteStatement) :
    FrameworkSQLiteProgram(delegate),
    SupportSQLiteStatement {
    /**
     * Each call executes the statement again, and neither value is cached.
     */
    override fun executeInsert(): Long = delegate.executeInsert()
    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
}
