package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.serverTimestampDao). */
abstract class ServerTimestampDao
