package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [ReactionDao] (MessagingDatabase.reactionDao): the DAO declares no queries, so none are generated. */
class ReactionDao_Impl(@Suppress("unused") private val database: RoomDatabase) : ReactionDao()
