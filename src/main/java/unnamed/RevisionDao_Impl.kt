package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [RevisionDao] (MessagingDatabase.revisionDao): the DAO declares no queries, so none are generated. */
class RevisionDao_Impl(@Suppress("unused") private val database: RoomDatabase) : RevisionDao()
