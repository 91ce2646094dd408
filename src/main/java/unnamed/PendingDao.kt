package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.pendingDao). */
abstract class PendingDao
