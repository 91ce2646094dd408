package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.keyDao). */
abstract class KeyDao
