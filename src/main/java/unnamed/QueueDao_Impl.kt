package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [QueueDao] (MessagingDatabase.queueDao): the DAO declares no queries, so none are generated. */
class QueueDao_Impl(@Suppress("unused") private val database: RoomDatabase) : QueueDao()
