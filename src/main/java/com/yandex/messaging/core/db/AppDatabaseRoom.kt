/*
 * A Room database that implements MessagingDatabase and routes every transaction through a
 * per-thread chain of nested DatabaseTransaction objects. Each new transaction takes the thread's
 * current one as its parent, and the shared transactionListener pops back to that parent when it
 * ends. Before a commit, the listener notifies listeners and persists the in-memory internal-id
 * counter. After a successful outermost commit, it bumps the snapshot version and publishes the
 * changes. A read-write lock lets readIfOpen blocks run under the read lock, while close takes the
 * write lock; AnalyticsCallback keeps the single-row tables seeded and reports lifecycle events.
 */
package com.yandex.messaging.core.db

import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import androidx.room.RoomDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.net.entities.BackendConfig
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import unnamed.MessengerAnalytics
import unnamed.Assertions
import unnamed.CallbackList
import unnamed.CursorWrapperFactory
import unnamed.DatabaseMigrations
import unnamed.DatabaseSnapshot
import unnamed.DatabaseTransaction
import unnamed.InternalIdDao
import unnamed.MoshiConverters
import unnamed.StateDao
import unnamed.Transaction

/**
 * Abstract because Room generates the concrete subclass; build casts Room's result back to this
 * type.
 */
abstract class AppDatabaseRoom : RoomDatabase(), MessagingDatabase {
    private lateinit var appContext: Context

    /**
     * When set, query passes every cursor through wrap; null returns cursors unchanged.
     */
    private var cursorWrapper: CursorWrapperFactory? = null

    /**
     * When non-null, checkThread asserts that transaction calls come from this looper; null turns
     * the check off.
     */
    private var allowedThread: Looper? = null

    // Each thread nests its own transactions: an SQLite transaction belongs to the thread that began it.
    private val transactions = ThreadLocal<DatabaseTransaction?>()

    /**
     * The calling thread's innermost open transaction: newTransaction pushes onto it, and onEnd
     * pops back to the parent.
     */
    private var transaction: DatabaseTransaction?
        get() = transactions.get()
        set(value) = transactions.set(value)

    /**
     * Written by close under the write lock but read by isReadable without a lock, hence volatile.
     */
    @Volatile
    private var closed: Boolean = false

    /**
     * Once true, commit callbacks skip listener notifications, counter persistence and version
     * bumps.
     */
    @Volatile
    private var flushing: Boolean = false

    /**
     * Lazy, so the stored value is first read on the first id request or commit rather than at
     * construction.
     */
    private val counter: InternalIdCounter by lazy { createCounter() }

    private val listeners = CallbackList<MessagingDatabase.Listener>()

    /**
     * Counts successful outermost commits; takeSnapshot hands it to DatabaseSnapshot.on.
     */
    private val version = AtomicInteger()

    private val lock = ReentrantReadWriteLock()

    abstract fun createDao(): StateDao

    abstract override val internalIdDao: InternalIdDao

    /**
     * appContext is lateinit and assigned in init, so reading this before init throws.
     */
    private val databaseFile: File get() {
        return appContext.getDatabasePath(openHelper.databaseName)
    }

    /**
     * A missing stored value fails the assertion when assertions are on, and otherwise the counter
     * starts at 1.
     */
    private fun createCounter(): InternalIdCounter {
        val currentInternalId = internalIdDao.currentInternalId()
        if (!Assertions.isDisabled() && currentInternalId == null) {
            Assertions.fail("AppDatabaseRoom: currentInternalId is null, open=${isOpen} " +
                    "readable=$isReadable")
        }
        return InternalIdCounter(currentInternalId ?: 1L)
    }

    /**
     * The read lock is held for the whole block, so close cannot set closed underneath a running
     * read. The result is null when the database is not readable, so callers cannot tell that case
     * from a block that itself returned null.
     */
    override fun <T> readIfOpen(block: (MessagingDatabase) -> T): T? {
        val readLock = lock.readLock()
        readLock.lock()
        try {
            return if (isReadable) block(this) else null
        } finally {
            readLock.unlock()
        }
    }

    override fun addListener(listener: MessagingDatabase.Listener) {
        listeners.add(listener)
    }

    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        this.appContext = configuration.context
    }

    override fun query(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor {
        return super.query(query, signal).let { cursor ->
            cursorWrapper?.wrap(cursor) ?: cursor
        }
    }

    /**
     * Each read calls createDao again instead of caching a single instance.
     */
    override val stateDao: StateDao
        get() = createDao()

    private val transactionListener = object : DatabaseTransaction.Listener {

        // The counter's current value is written as the next id, so a reopened database resumes
        // from it: after ids 5, 6 and 7 are handed out, 8 is stored. The assertion expects exactly
        // one updated row, which the single-row seeding in AnalyticsCallback keeps.
        override fun onBeforeCommit(t: DatabaseTransaction) {
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals("AppDatabaseRoom: transaction must be same",
                    this@AppDatabaseRoom.transaction, t)
            }
            if (!flushing) {
                listeners.onEach { it.onDataUpdated() }
                val updated = internalIdDao.updateNextInternalId(
                    counter.currentValue()
                )
                if (!Assertions.isDisabled()) {
                    Assertions.assertEquals("AppDatabaseRoom: $updated updated in internalIdDao, " +
                            "open=${isOpen} readable=$isReadable", 1, updated)
                }
            }
        }

        // The thread's current transaction is reset to the parent before listeners run. Only a
        // successful transaction reported as root bumps version and publishes t.changes().
        override fun onEnd(t: DatabaseTransaction, succeed: Boolean, root: Boolean) {
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals("AppDatabaseRoom: transaction must be same",
                    this@AppDatabaseRoom.transaction, t)
            }
            this@AppDatabaseRoom.transaction = t.parent()
            if (!flushing && succeed && root) {
                version.incrementAndGet()
                listeners.onEach { it.onTransactionCommitted(t.changes()) }
            }
        }
    }

    /**
     * Keeps internal_id, revisions and unseen_view at exactly one row each, with row_id 1, and
     * reports database lifecycle events.
     */
    private class AnalyticsCallback(private val analytics: MessengerAnalytics) : RoomDatabase.Callback() {

        private var destructed = false

        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            insertDefaults(db)
            analytics.reportEvent("tech_db_created", mapOf("path" to db.path))
        }

        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            super.onDestructiveMigration(db)
            // Kept so the next constants report shows whether a destructive migration ran in this process.
            destructed = true
            analytics.reportEvent("tech_db_destructed", mapOf("path" to db.path))
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            try {
                super.onOpen(db)
                val count = countInternalIdRows(db)
                analytics.reportEvent("tech_db_constants",
                    mapOf("count" to count, "destructed" to destructed))
                // An empty table gets its defaults. Extra rows are collapsed by resetRowIds:
                // UPDATE OR REPLACE gives every row row_id 1, deleting whichever rows conflict, so
                // one row remains.
                when (count) {
                    0 -> insertDefaultsInTransaction(db)
                    1 -> {}
                    else -> resetRowIds(db)
                }
                analytics.reportEvent("tech_db_constants_updated",
                    mapOf("count" to countInternalIdRows(db)))
            } catch (t: Throwable) {
                // The error is reported and then rethrown, so opening still fails.
                analytics.reportError("tech_db_open_error", t)
                throw t
            }
        }

        private fun countInternalIdRows(db: SupportSQLiteDatabase): Int {
            // Selecting a constant counts rows without reading any column.
            return db.query("SELECT 0 FROM internal_id").use { it.count }
        }

        private fun resetRowIds(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                db.execSQL("UPDATE OR REPLACE internal_id SET row_id=1;")
                db.execSQL("UPDATE OR REPLACE revisions SET row_id=1;")
                db.execSQL("UPDATE OR REPLACE unseen_view SET row_id=1;")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        private fun insertDefaultsInTransaction(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                insertDefaults(db)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        /**
         * INSERT OR IGNORE makes a repeat run on a seeded database a no-op, so both onCreate and
         * onOpen can call this.
         */
        private fun insertDefaults(db: SupportSQLiteDatabase) {
            db.execSQL("INSERT OR IGNORE INTO internal_id(row_id, next_internal_id) values(1, 1);")
            db.execSQL("""
                INSERT OR IGNORE INTO revisions(row_id,
                    bootstrap_last_version, last_message_timestamp, last_thread_message_timestamp, max_role_version,
                    workspace_version, contacts_last_version, buckets_last_version, max_history_version
                ) values(1, 0, 0, 0, 0, null, 0, 0, 0);
                """)
            db.execSQL("INSERT OR IGNORE INTO unseen_view(row_id, unseen, unseen_show, threads_unseen_show) values(1, 0, 0, 0);")
            // Adds one row per namespace in the default backend config to each namespace table;
            // rows already present are left alone.
            BackendConfig.createDefault().let { backendConfig ->
                for (it in backendConfig.hiddenNamespaces) {
                    db.execSQL("INSERT OR IGNORE INTO hidden_namespaces VALUES($it);")
                }
                for (it in backendConfig.noPhoneNamespaces) {
                    db.execSQL("INSERT OR IGNORE INTO no_phone_namespaces VALUES($it);")
                }
            }
        }
    }

    override val databaseSize: Long
        get() {
            // File.length gives 0 when the file does not exist.
            return databaseFile.length()
        }

    fun setCursorWrapper(cursorWrapper: CursorWrapperFactory?) {
        this.cursorWrapper = cursorWrapper
    }

    fun setAllowedThread(looper: Looper?) {
        this.allowedThread = looper
    }

    /**
     * Overriding with no body skips Room's invalidation-tracker setup; change notification goes
     * through listeners instead.
     */
    override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        // Intentionally empty.
    }

    private fun checkThread() {
        allowedThread?.let { looper ->
            val current = Looper.myLooper()
            if (!Assertions.isDisabled()) {
                Assertions.assertSame("AppDatabaseRoom: transaction access in wrong thread", looper, current)
            }
        }
    }

    /**
     * Room's own begin calls join the same thread-local chain and listener callbacks as
     * newTransaction.
     */
    override fun beginTransaction() {
        newTransaction()
    }

    /**
     * Closes the innermost transaction; moving back to its parent happens in
     * transactionListener.onEnd.
     */
    override fun endTransaction() {
        checkThread()
        transaction.let {
            if (!Assertions.isDisabled() && it == null) {
                Assertions.fail("AppDatabaseRoom: transaction is null")
            }
            it?.close()
        }
    }

    override fun setTransactionSuccessful() {
        checkThread()
        transaction.let {
            if (!Assertions.isDisabled() && it == null) {
                Assertions.fail("AppDatabaseRoom: transaction is null")
            }
            it?.setSuccessful()
        }
    }

    override val isReadable: Boolean
        get() = super.isOpen && !closed

    /**
     * onTransactionStarted fires only for an outermost transaction. It runs in also, before apply
     * makes the new transaction current.
     */
    override fun newTransaction(): Transaction {
        checkThread()
        return DatabaseTransaction(openHelper.writableDatabase, transactionListener, transaction).also {
            if (transaction == null) {
                listeners.onEach { it.onTransactionStarted() }
            }
        }.apply { this@AppDatabaseRoom.transaction = this }
    }

    override fun nextInternalId(): Long {
        // Ids are handed out in memory; they reach the database only at the next commit made while
        // not flushing.
        return counter.nextValue()
    }

    override fun takeSnapshot(): DatabaseSnapshot {
        return DatabaseSnapshot.on(version)
    }

    /**
     * If block throws, setSuccessful is skipped and use still closes the transaction
     * unsuccessfully.
     */
    override fun runInTransaction(block: (MessagingDatabase) -> Unit) {
        newTransaction().use {
            block(this)
            it.setSuccessful()
        }
    }

    override fun close() {
        if (isOpen) { // Opened
            val readLock = lock.readLock()
            // A ReentrantReadWriteLock read hold cannot be upgraded, so this thread's read holds
            // are released first to avoid deadlocking on the write lock. With a write hold, the
            // write lock is reentrant, so nothing is released. For example, when close runs inside
            // a readIfOpen block, one read hold is dropped, the write lock is taken, and the read
            // hold is retaken before the write lock is released.
            val count = if (lock.writeHoldCount == 0) lock.readHoldCount else 0
            repeat(count) { readLock.unlock() }
            lock.writeLock().let { writeLock ->
                writeLock.lock()
                try {
                    super.close()
                    this.closed = true
                } finally {
                    repeat(count) { readLock.lock() }
                    writeLock.unlock()
                }
            }
        }
    }

    /**
     * flushing is never reset, so commits on this instance stay silent after a flush, even if the
     * close below finds the database already shut.
     */
    override fun flush() {
        if (!isOpen) { // Opened
            return
        }

        if (closed) {
            return
        }

        // Set before clearAllTables so that no commit listeners or counter writes run from this point on. It
        // is never cleared here.
        flushing = true
        clearAllTables()
        close()
    }

    /**
     * Synchronized because ids may be requested from several threads. nextValue returns the value
     * and then increments it: starting at 1, it returns 1 and leaves 2.
     */
    private class InternalIdCounter(private var value: Long) {

        @Synchronized
        fun nextValue() = value++

        @Synchronized
        fun currentValue() = value
    }

    companion object {

        /**
         * Allows main-thread queries and uses write-ahead logging. Downgrades and the listed
         * starting versions are recreated instead of migrated, which fires onDestructiveMigration.
         * The cursor wrapper and allowed thread are applied after build, so they are null while
         * Room opens the database.
         */
        fun build(
            context: Context,
            file: File,
            moshi: Moshi,
            analytics: MessengerAnalytics,
            cursorWrapper: CursorWrapperFactory?,
            allowedThread: Looper?,
        ): AppDatabaseRoom {
            analytics.reportEvent("tech_db_build", mapOf("path" to file.path))
            return (Room.databaseBuilder(context, AppDatabaseRoom::class.java, file.path)
                .allowMainThreadQueries()
                .addMigrations(*DatabaseMigrations.all())
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .fallbackToDestructiveMigrationOnDowngrade()
                .fallbackToDestructiveMigrationFrom(*(1..84).toList().toIntArray())
                .addCallback(AnalyticsCallback(analytics))
                .let { MoshiConverters.install(it, MoshiConverters.create(moshi)) }
                .build() as AppDatabaseRoom).also {
                    it.setCursorWrapper(cursorWrapper)
                    it.setAllowedThread(allowedThread)
                }
        }
    }
}
