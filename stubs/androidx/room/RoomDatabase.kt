// Stand-in for androidx.room's RoomDatabase (room-runtime, an AAR that is not served): the base class
// of the app's Room databases. Room's generated implementations are not in the first commit: the
// builder builds the one a database class has by Room's naming ("_Impl"). The journal modes and the open/create callback keep Room's names
// (the callback's methods do nothing by default, as Room's).
package androidx.room

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class RoomDatabase {

    /** Takes the builder's configuration; the generated implementation opens its tables here. */
    open fun init(configuration: DatabaseConfiguration) {}

    class Builder<T : RoomDatabase>(private val context: Context, private val klass: Class<T>, private val name: String?) {
        @Suppress("UNCHECKED_CAST")
        fun build(): T {
            val impl = Class.forName(klass.name + "_Impl", true, klass.classLoader).getDeclaredConstructor().newInstance() as T
            impl.init(DatabaseConfiguration(context, name))
            return impl
        }
    }

    enum class JournalMode { AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING }

    abstract class Callback {
        open fun onCreate(db: SupportSQLiteDatabase) {}

        open fun onDestructiveMigration(db: SupportSQLiteDatabase) {}

        open fun onOpen(db: SupportSQLiteDatabase) {}
    }
}
