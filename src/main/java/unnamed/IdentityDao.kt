package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.identityDao). */
abstract class IdentityDao
