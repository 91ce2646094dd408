package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.tagDao). */
abstract class TagDao
