package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [StateDao] (MessagingDatabase.stateDao): the DAO declares no queries, so none are generated. */
class StateDao_Impl(@Suppress("unused") private val database: RoomDatabase) : StateDao()
