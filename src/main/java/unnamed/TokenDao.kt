package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.tokenDao). */
abstract class TokenDao
