package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.counterDao). */
abstract class CounterDao
