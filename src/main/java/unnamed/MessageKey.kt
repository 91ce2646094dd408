package unnamed

/**
 * A timeline row's message: its chat, its local id (null for a message the server sent without
 * one), and its server timestamp once the server has the message (null before).
 */
data class MessageKey(val chatId: String, val messageId: String?, val timestamp: Long?) {
    companion object {
        fun of(cursor: ChatCursor): MessageKey = MessageKey(cursor.chatId, cursor.messageId, cursor.nullableTimestamp)
    }
}
