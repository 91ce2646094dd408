package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [ServerTimestampDao] (MessagingDatabase.serverTimestampDao): the DAO declares no queries, so none are generated. */
class ServerTimestampDao_Impl(@Suppress("unused") private val database: RoomDatabase) : ServerTimestampDao()
