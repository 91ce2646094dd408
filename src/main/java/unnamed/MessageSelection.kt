package unnamed

import com.yandex.messaging.internal.LocalMessageRef

/**
 * The timeline's selected messages (the menu's "select" adds the message it opened on; each row
 * is handed the selection before it binds). One selection a chat screen.
 */
class MessageSelection {
    private val selected = LinkedHashMap<Long, Selected>()

    /** Adds the message to the selection; a message selected again stays once. */
    fun select(message: Selected) {
        selected[message.messageTimestamp] = message
    }

    /** A selected message: its timestamp in the timeline, its history id, server timestamp and local ref where it has them. */
    data class Selected(
        val messageTimestamp: Long,
        val historyId: Long?,
        val serverTimestamp: Long?,
        val localMessageRef: LocalMessageRef?,
    )
}
