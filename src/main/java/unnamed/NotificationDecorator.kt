package unnamed

/**
 * Adjusts what a chat notification shows: the names and titles in its text, and the small icon
 * resource it is drawn with. Supplied by the user scope's graph, which the first commit does not hold.
 */
interface NotificationDecorator {
    /** The name as the notification shows it. */
    fun decorateName(name: String): String

    /** The conversation title for the chat, or null when it shows no title. */
    fun decorateTitle(chatId: String, chatName: String?): String?

    /** The small icon resource the notification is drawn with, for the given default one. */
    fun getColor(iconRes: Int): Int
}
