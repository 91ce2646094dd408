package unnamed

/** The chats table. */
abstract class ChatsDao {
    /** The internal id of the chat, or null when it is not stored. */
    abstract fun getChatInternalId(chatId: String): Long?
}
