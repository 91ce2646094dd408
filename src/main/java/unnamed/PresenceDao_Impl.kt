package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [PresenceDao] (MessagingDatabase.presenceDao): the DAO declares no queries, so none are generated. */
class PresenceDao_Impl(@Suppress("unused") private val database: RoomDatabase) : PresenceDao()
