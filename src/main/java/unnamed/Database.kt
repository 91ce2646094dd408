package unnamed

import com.yandex.messaging.core.db.MessagingDatabase

/** The profile's database, as ProfileComponent hands it out. */
typealias Database = MessagingDatabase
