package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.readDao): the read states by chat. */
abstract class ReadDao {
    /** The user's read choice (read or not) for the chat's message at [messageTimestamp]. */
    abstract fun update(chatId: String, messageTimestamp: Long, choice: Boolean)
}
