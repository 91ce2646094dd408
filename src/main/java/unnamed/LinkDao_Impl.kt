package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [LinkDao] (MessagingDatabase.linkDao): the DAO declares no queries, so none are generated. */
class LinkDao_Impl(@Suppress("unused") private val database: RoomDatabase) : LinkDao()
