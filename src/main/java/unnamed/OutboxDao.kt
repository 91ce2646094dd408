package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.outboxDao): the messages queued for sending. */
abstract class OutboxDao {
    /** The queued message [messageId], or null once it is sent or dropped. */
    abstract fun getMessage(messageId: String): OutgoingMessage?

    abstract fun saveMessage(message: OutgoingMessage)

    abstract fun removeMessage(messageId: String)
}
