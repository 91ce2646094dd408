package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [PendingDao] (MessagingDatabase.pendingDao): the DAO declares no queries, so none are generated. */
class PendingDao_Impl(@Suppress("unused") private val database: RoomDatabase) : PendingDao()
