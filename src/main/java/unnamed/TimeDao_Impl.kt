package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [TimeDao] (MessagingDatabase.timeDao): the DAO declares no queries, so none are generated. */
class TimeDao_Impl(@Suppress("unused") private val database: RoomDatabase) : TimeDao()
