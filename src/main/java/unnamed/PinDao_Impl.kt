package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [PinDao] (MessagingDatabase.pinDao): the DAO declares no queries, so none are generated. */
class PinDao_Impl(@Suppress("unused") private val database: RoomDatabase) : PinDao()
