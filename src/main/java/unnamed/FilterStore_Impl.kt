package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [FilterStore] (MessagingDatabase.filterStore): the DAO declares no queries, so none are generated. */
class FilterStore_Impl(@Suppress("unused") private val database: RoomDatabase) : FilterStore()
