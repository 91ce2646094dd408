package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.sentDao): the messages the server has taken. */
abstract class SentDao {
    /** The server timestamp of the chat's message [messageId] once the server took it (below [maxTimestamp]), else null. */
    abstract fun getSentTimestamp(chatInternalId: Long, messageId: String, maxTimestamp: Long): Long?
}
