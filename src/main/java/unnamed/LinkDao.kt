package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.linkDao). */
abstract class LinkDao
