package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [LoggerDao] (MessagingDatabase.loggerDao): the DAO declares no queries, so none are generated. */
class LoggerDao_Impl(@Suppress("unused") private val database: RoomDatabase) : LoggerDao()
