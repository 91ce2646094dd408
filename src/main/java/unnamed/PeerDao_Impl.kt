package unnamed

import androidx.room.RoomDatabase

/** What Room generates for [PeerDao] (MessagingDatabase.peerDao): the DAO declares no queries, so none are generated. */
class PeerDao_Impl(@Suppress("unused") private val database: RoomDatabase) : PeerDao()
