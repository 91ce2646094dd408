package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [RoleDao] (MessagingDatabase.roleDao): the DAO declares no queries, so none are generated. */
class RoleDao_Impl(@Suppress("unused") private val database: RoomDatabase) : RoleDao()
