// Stand-in for androidx.sqlite.db.framework (androidx.sqlite-framework, an AAR, not served): the
// SupportSQLite types over Android's own SQLiteOpenHelper/SQLiteDatabase, as the library's are.
package androidx.sqlite.db.framework

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import android.database.sqlite.SQLiteStatement
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

/** Opens [name] (a path, or a name under the app's databases) and hands each step to [callback]. */
class FrameworkSQLiteOpenHelper(
    context: Context,
    name: String?,
    version: Int,
    private val callback: Callback,
) : SupportSQLiteOpenHelper {

    /** What the owner does when the file is created, upgraded, downgraded or opened. */
    interface Callback {
        fun onCreate(db: SupportSQLiteDatabase)

        fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

        fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int): Unit =
            throw IllegalStateException("Can't downgrade database from version $oldVersion to $newVersion")

        fun onOpen(db: SupportSQLiteDatabase) {}
    }

    private val delegate = object : SQLiteOpenHelper(context, name, null, version) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(FrameworkSQLiteDatabase(db))

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(FrameworkSQLiteDatabase(db), oldVersion, newVersion)

        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onDowngrade(FrameworkSQLiteDatabase(db), oldVersion, newVersion)

        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(FrameworkSQLiteDatabase(db))
    }

    override val databaseName: String? get() = delegate.databaseName

    override val writableDatabase: SupportSQLiteDatabase get() = FrameworkSQLiteDatabase(delegate.writableDatabase)

    override fun close() = delegate.close()
}

/** A SupportSQLiteDatabase over Android's SQLiteDatabase. */
class FrameworkSQLiteDatabase(private val delegate: SQLiteDatabase) : SupportSQLiteDatabase {
    override fun execSQL(sql: String) = delegate.execSQL(sql)

    override fun beginTransaction() = delegate.beginTransaction()

    override fun setTransactionSuccessful() = delegate.setTransactionSuccessful()

    override fun endTransaction() = delegate.endTransaction()

    override fun query(query: String): Cursor = delegate.rawQuery(query, null)

    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor =
        delegate.rawQueryWithFactory(
            { _, driver, editTable, sqliteQuery ->
                query.bindTo(FrameworkSQLiteProgram(sqliteQuery))
                SQLiteCursor(driver, editTable, sqliteQuery)
            },
            query.sql, emptyArray(), "", cancellationSignal,
        )

    override fun compileStatement(sql: String): SupportSQLiteStatement = unnamed.SqliteStatementWrapper(delegate.compileStatement(sql))

    override val isOpen: Boolean get() = delegate.isOpen

    override val path: String? get() = delegate.path
}

/** A SupportSQLiteProgram over Android's SQLiteProgram (the statements: the first commit's unnamed.SqliteStatementWrapper). */
open class FrameworkSQLiteProgram(private val delegate: SQLiteProgram) : SupportSQLiteProgram {
    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
}
