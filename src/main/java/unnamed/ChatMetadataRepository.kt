package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.metaDao). */
abstract class ChatMetadataRepository
