package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [TagDao] (MessagingDatabase.tagDao): the DAO declares no queries, so none are generated. */
class TagDao_Impl(@Suppress("unused") private val database: RoomDatabase) : TagDao()
