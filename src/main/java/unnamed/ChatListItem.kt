package unnamed

/**
 * A row of the chat list as the storage's chat-list queries give it: the stored chat's id, its
 * internal id, and whether the user pinned it (favorite: the pinned chats come first). Two items
 * are equal when all three are.
 */
data class ChatListItem(
    private val internalId: Long,
    private val chatId: String,
    private val favorite: Boolean
) {
    fun id(): Long = internalId

    fun chatId(): String = chatId

    fun isFavorite(): Boolean = favorite
}
