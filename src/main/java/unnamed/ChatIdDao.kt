package unnamed

/** Maps a chat id to the chat's internal id. */
abstract class ChatIdDao {
    /** The chat's internal id, or 0 when the chat has none yet. */
    abstract fun getInternalId(chatId: String): Long

    abstract fun setInternalId(chatId: String, internalId: Long)
}
