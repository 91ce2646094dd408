/*
 * A Room database for experiments whose flush empties every table and then closes it, while size
 * reports the database file's byte length. Closing takes the write side of a private read-write
 * lock. A successful close sets checkpointed, so any later flush does nothing. init must run
 * before size, because the file path needs the stored context.
 */
package com.yandex.messaging.internal.storage.experiments

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.Room
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import unnamed.FlushableDatabase

abstract class ExperimentsDatabaseRoom : RoomDatabase(), FlushableDatabase {

    private lateinit var context: Context
    /**
     * Volatile, so a flag set by close on one thread is seen by flush on another.
     */
    @Volatile
    private var checkpointed = false
    private val rwLock = ReentrantReadWriteLock()

    private val databaseFile: File
        get() = context.getDatabasePath(openHelper.databaseName)

    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        // databaseFile needs this context, so size() before init throws.
        context = configuration.context
    }

    override fun size(): Long {
        // File.length gives 0 when the file does not exist.
        return databaseFile.length()
    }

    override fun flush() {
        if (!isOpen) {
            return
        }
        // Once close has succeeded, later flushes return here; nothing in this class resets the flag.
        if (checkpointed) {
            return
        }

        // Tables are emptied while the database is still open, and only then is it closed.
        clearAllTables()
        close()
    }

    override fun close() {
        if (!isOpen) {
            return
        }

        // Read holds of this thread are released before taking the write lock and restored afterwards
        val readLock = rwLock.readLock()
        // A ReentrantReadWriteLock reader cannot upgrade, so locking the write side while holding
        // reads would block forever. A thread with 2 read holds and no write hold therefore
        // releases both first. A thread that already holds the write lock may reenter it, so its
        // reads are left alone.
        val lockCount = if (rwLock.writeHoldCount == 0) {
            rwLock.readHoldCount
        } else {
            0
        }
        repeat(lockCount) {
            readLock.unlock()
        }

        val writeLock = rwLock.writeLock()
        writeLock.lock()
        try {
            super.close()
            checkpointed = true
        } finally {
            // Reads are retaken before the write lock is released, a downgrade this lock permits,
            // so a thread that entered with 2 read holds leaves with 2.
            repeat(lockCount) {
                readLock.lock()
            }
            writeLock.unlock()
        }
    }

    companion object {
        /**
         * Allows main-thread queries and uses write-ahead logging. On an upgrade or downgrade
         * without a migration path, it rebuilds the database instead of throwing.
         */
        fun create(context: Context, file: File): ExperimentsDatabaseRoom {
            return Room
                .databaseBuilder(context, ExperimentsDatabaseRoom::class.java, file.path)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .fallbackToDestructiveMigrationOnDowngrade()
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
