package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.timeDao). */
abstract class TimeDao
