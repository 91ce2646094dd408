// Stand-in for androidx.room's RoomDatabase (room-runtime, an AAR that is not served): the base class
// of the app's Room databases. Room's generated implementations are not in the first commit, so
// nothing here builds a database. The journal modes and the open/create callback keep Room's names
// (the callback's methods do nothing by default, as Room's).
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class RoomDatabase {

    enum class JournalMode { AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING }

    abstract class Callback {
        open fun onCreate(db: SupportSQLiteDatabase) {}

        open fun onDestructiveMigration(db: SupportSQLiteDatabase) {}

        open fun onOpen(db: SupportSQLiteDatabase) {}
    }
}
