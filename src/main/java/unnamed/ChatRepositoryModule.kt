package unnamed

import com.yandex.messaging.core.db.MessagingDatabase

/** The messenger database's stores as the graph provides them. */
class ChatRepositoryModule {
    /** The users' blacklist (the database's user DAO). */
    fun createBlacklistStore(database: MessagingDatabase): RestrictionsBlacklistStore = database.userDao
}
