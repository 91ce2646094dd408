package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [KeyDao] (MessagingDatabase.keyDao): the DAO declares no queries, so none are generated. */
class KeyDao_Impl(@Suppress("unused") private val database: RoomDatabase) : KeyDao()
