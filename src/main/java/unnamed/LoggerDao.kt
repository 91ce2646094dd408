package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.loggerDao). */
abstract class LoggerDao
