// Stand-in for androidx.room's RoomDatabase (room-runtime, an AAR that is not served): the base class
// of the app's Room databases. Room's generated implementations are not in the first commit, so
// nothing here builds a database.
package androidx.room

abstract class RoomDatabase
