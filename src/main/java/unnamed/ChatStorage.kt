package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.syncDao): the chats' role rows. */
abstract class ChatStorage {
    /** The role row of a chat, or null when none is stored. */
    abstract fun findChat(internalChatId: Long): InternalChatRole?

    /** The server version of a chat's stored role, or null when none is stored. */
    abstract fun findServerId(internalChatId: Long): Long?

    /** Stores a chat's role row, replacing the one stored. */
    abstract fun insertChat(role: InternalChatRole)
}
