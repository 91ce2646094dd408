package unnamed

/** A kind of chat a chat-list filter can ask for (ChatTypeFilter matches a chat against it). */
sealed class ChatType {
    object Favorites : ChatType()
    object Muted : ChatType()
    /** Neither a channel nor muted. */
    object Regular : ChatType()
    object WithPendingUpdates : ChatType()
    object Read : ChatType()
    object Unread : ChatType()
    /** A kind this version does not know (e.g. sent by a newer server); it matches no chat. */
    data class Unsupported(val name: String) : ChatType()

    override fun toString(): String = this::class.simpleName ?: "ChatType"
}
