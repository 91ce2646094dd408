package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [BucketDao] (MessagingDatabase.bucketDao): the DAO declares no queries, so none are generated. */
class BucketDao_Impl(@Suppress("unused") private val database: RoomDatabase) : BucketDao()
