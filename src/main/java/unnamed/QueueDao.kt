package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.queueDao). */
abstract class QueueDao
