// Stand-in for androidx.room's RoomDatabase (room-runtime, an AAR that is not served): the base class
// of the app's Room databases, with the members their code calls and overrides under Room's names.
// A database is built by Room.databaseBuilder, which (as Room does) makes the generated `<Name>_Impl`
// class and hands it its configuration; the generated class supplies the open helper (its schema).
// The journal modes and the open/create callback keep Room's names (the callback's methods do
// nothing by default, as Room's).
package androidx.room

import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

abstract class RoomDatabase {

    private var helper: SupportSQLiteOpenHelper? = null

    private var allowMainThreadQueries = false

    /** The database file once the open helper has opened it. */
    private var opened: SupportSQLiteDatabase? = null

    /** The open helper the generated class created in [init]. */
    open val openHelper: SupportSQLiteOpenHelper
        get() = checkNotNull(helper) { "The database was not initialized" }

    /** Whether the database file has been opened and is not closed. */
    open val isOpen: Boolean
        get() = opened?.isOpen == true

    /** Called once by the builder with what it was given: creates the open helper. */
    open fun init(configuration: DatabaseConfiguration) {
        allowMainThreadQueries = configuration.allowMainThreadQueries
        val created = createOpenHelper(configuration)
        helper = object : SupportSQLiteOpenHelper by created {
            override val writableDatabase: SupportSQLiteDatabase
                get() = created.writableDatabase.also { opened = it }
        }
    }

    /** The generated class's open helper (its tables); a database without one cannot open. */
    protected open fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        throw IllegalStateException("${javaClass.name} has no generated open helper")

    /** Called when the database opens, for Room's invalidation tracker. */
    open fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {}

    @JvmOverloads
    open fun query(query: SupportSQLiteQuery, signal: CancellationSignal? = null): Cursor {
        assertNotMainThread()
        return openHelper.writableDatabase.query(query, signal)
    }

    open fun compileStatement(sql: String): SupportSQLiteStatement {
        assertNotMainThread()
        return openHelper.writableDatabase.compileStatement(sql)
    }

    /** Queries on the main thread are refused unless the builder allowed them. */
    open fun assertNotMainThread() {
        check(allowMainThreadQueries || Looper.getMainLooper()?.isCurrentThread != true) {
            "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
        }
    }

    /** Room checks that no suspending transaction of another context is running; this stand-in runs none. */
    open fun assertNotSuspendingTransaction() {}

    open fun beginTransaction() {
        val db = openHelper.writableDatabase
        internalInitInvalidationTracker(db)
        db.beginTransaction()
    }

    open fun setTransactionSuccessful() = openHelper.writableDatabase.setTransactionSuccessful()

    open fun endTransaction() = openHelper.writableDatabase.endTransaction()

    /** Deletes every row of every table the database holds, in one transaction. */
    open fun clearAllTables() {
        val db = openHelper.writableDatabase
        val tables = db.query(
            "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN " +
                "('android_metadata', 'sqlite_sequence', 'room_master_table')"
        ).use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getString(0)) } }
        db.beginTransaction()
        try {
            for (table in tables) db.execSQL("DELETE FROM `$table`")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    open fun close() {
        if (isOpen) helper?.close()
    }

    enum class JournalMode { AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING }

    abstract class Callback {
        open fun onCreate(db: SupportSQLiteDatabase) {}

        open fun onDestructiveMigration(db: SupportSQLiteDatabase) {}

        open fun onOpen(db: SupportSQLiteDatabase) {}
    }

    /** Room's builder: records what the database is built with; [build] makes the generated class. */
    class Builder<T : RoomDatabase> internal constructor(
        private val context: android.content.Context,
        private val klass: Class<T>,
        private val name: String?,
    ) {
        private val callbacks = mutableListOf<Callback>()
        private val migrations = mutableListOf<Migration>()
        private val typeConverters = mutableListOf<Any>()
        private var allowMainThreadQueries = false
        private var journalMode = JournalMode.AUTOMATIC
        private var requireMigration = true
        private var allowDestructiveDowngrade = false
        private val destructiveFrom = mutableSetOf<Int>()

        fun addCallback(callback: Callback) = apply { callbacks += callback }

        fun addMigrations(vararg migrations: Migration) = apply { this.migrations += migrations }

        fun addTypeConverter(typeConverter: Any) = apply { typeConverters += typeConverter }

        fun allowMainThreadQueries() = apply { allowMainThreadQueries = true }

        fun setJournalMode(journalMode: JournalMode) = apply { this.journalMode = journalMode }

        fun fallbackToDestructiveMigration() = apply { requireMigration = false }

        fun fallbackToDestructiveMigrationFrom(vararg startVersions: Int) = apply { destructiveFrom += startVersions.toList() }

        fun fallbackToDestructiveMigrationOnDowngrade() = apply { allowDestructiveDowngrade = true }

        /** Makes `<Name>_Impl` (Room's generated class) and initializes it with the configuration. */
        fun build(): T {
            val implName = klass.name + "_Impl"
            @Suppress("UNCHECKED_CAST")
            val impl = try {
                Class.forName(implName, true, klass.classLoader).getDeclaredConstructor().newInstance() as T
            } catch (e: ClassNotFoundException) {
                throw RuntimeException("Cannot find implementation for ${klass.name}. $implName does not exist", e)
            }
            impl.init(
                DatabaseConfiguration(
                    context, name, callbacks.toList(), migrations.toList(), typeConverters.toList(),
                    allowMainThreadQueries, journalMode, requireMigration, allowDestructiveDowngrade,
                    destructiveFrom.toSet(),
                )
            )
            return impl
        }
    }
}
