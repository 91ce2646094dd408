// Stand-in for androidx.room's Room (room-runtime, an AAR that is not served): the entry point that
// builds a database. As Room does, the builder instantiates the implementation generated for the
// database class (its name plus "_Impl", in the same package) and hands it its configuration.
package androidx.room

import android.content.Context

object Room {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String?): RoomDatabase.Builder<T> =
        RoomDatabase.Builder(context, klass, name)
}
