package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [CallLogDao] (MessagingDatabase.callLogDao): the DAO declares no queries, so none are generated. */
class CallLogDao_Impl(@Suppress("unused") private val database: RoomDatabase) : CallLogDao()
