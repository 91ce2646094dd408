package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.mediaDao). */
abstract class MediaDao
