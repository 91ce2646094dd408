package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.outboxDao). */
abstract class OutboxDao
