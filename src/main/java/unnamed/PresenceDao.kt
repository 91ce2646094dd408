package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.presenceDao). */
abstract class PresenceDao
