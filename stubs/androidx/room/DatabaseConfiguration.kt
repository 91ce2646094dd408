// Stand-in for androidx.room.DatabaseConfiguration (room-runtime, an AAR, not served): what
// Room.databaseBuilder was given, handed to the generated database class's init.
package androidx.room

import android.content.Context
import androidx.room.migration.Migration

class DatabaseConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callbacks: List<RoomDatabase.Callback>,
    @JvmField val migrations: List<Migration>,
    @JvmField val typeConverters: List<Any>,
    @JvmField val allowMainThreadQueries: Boolean,
    @JvmField val journalMode: RoomDatabase.JournalMode,
    @JvmField val requireMigration: Boolean,
    @JvmField val allowDestructiveMigrationOnDowngrade: Boolean,
    @JvmField val migrationNotRequiredFrom: Set<Int>,
) {
    /** Whether going from [fromVersion] to [toVersion] may drop the tables instead of migrating. */
    fun isMigrationRequired(fromVersion: Int, toVersion: Int): Boolean {
        if (fromVersion > toVersion && allowDestructiveMigrationOnDowngrade) return false
        return requireMigration && fromVersion !in migrationNotRequiredFrom
    }
}
