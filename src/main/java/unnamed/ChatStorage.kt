package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.syncDao). */
abstract class ChatStorage
