package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.readDao). */
abstract class ReadDao
