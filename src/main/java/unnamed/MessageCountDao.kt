package unnamed

/** Counts over the messages table, and a chat's internal id by its id. */
abstract class MessageCountDao {
    abstract fun findInternalId(chatId: String): Long?

    /** Messages in all chats. */
    abstract fun getMessageCount(): Int

    /** Unread messages in all chats. */
    abstract fun getUnreadMessages(): Int
}
