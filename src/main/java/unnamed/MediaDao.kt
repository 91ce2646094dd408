package unnamed

/**
 * One of the messenger database's DAOs (MessagingDatabase.mediaDao): the messenger's entries for phone numbers, the
 * server's contacts as ContactSyncer stores them ([RemoteContactsDao]'s rows).
 */
abstract class MediaDao : RemoteContactsDao()
