package unnamed

/**
 * A change of one message's star and pin, by its timestamp [messageId]: null leaves that flag as it is
 * (SocketStarsSender sends only the flags that are set).
 */
data class StarsOperation(
    val messageId: Long,
    val starred: Boolean?,
    val pinned: Boolean?,
)
