package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.stickerDao). */
abstract class StickerDao
