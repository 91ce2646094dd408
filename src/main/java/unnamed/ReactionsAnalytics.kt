/*
 * Reports analytics events when a message's reactions are shown or hidden, and remembers which
 * messages, keyed by chat id and timestamp, had their reactions shown. Hiding a message whose
 * reactions were shown earlier and still sum above zero also raises a lost error event. Messages
 * without a timestamp are never remembered.
 */
package unnamed

import com.yandex.messaging.internal.entities.MessageData

class ReactionsAnalytics(private val analytics: MessengerAnalytics) {

    fun reportHiddenReactions(chatId: String, timestamp: Long?, reactionsEnabledIntoConfig: Boolean, messageData: MessageData) {
        val sum = messageData.reactions?.sumCount ?: 0
        val params = mapOf(Pair("chatId", chatId), Pair("timestamp", timestamp), Pair("reactionsEnabledIntoConfig", reactionsEnabledIntoConfig), Pair("haveReactions", messageData.reactions != null), Pair("sumCount", sum), Pair("recentUserReactionsCount", messageData.reactions?.recentUserReactionsCount))
        analytics.reportEvent("pub_reactions_hidden", params)
        // Example: shown for chat "a" at 100, then hidden with sumCount 3, gives both events;
        // sumCount 0, a null timestamp or an unseen key gives only the hidden event.
        if (timestamp == null || sum <= 0 || !shownKeys.contains(MessageKey(chatId, timestamp))) {
            return
        }
        analytics.reportEvent("pub_reactions_lost_error", params)
    }

    fun reportShownReactions(chatId: String, timestamp: Long?, messageData: MessageData) {
        analytics.reportEvent("pub_reactions_shown", mapOf(Pair("chatId", chatId), Pair("timestamp", timestamp), Pair("haveReactions", messageData.reactions != null), Pair("sumCount", messageData.reactions?.sumCount), Pair("recentUserReactionsCount", messageData.reactions?.recentUserReactionsCount)))
        if (timestamp == null) {
            return
        }
        shownKeys.add(MessageKey(chatId, timestamp))
    }

    /**
     * Entries are only ever added, one per distinct shown message.
     */
    private val shownKeys = HashSet<MessageKey>()

    /**
     * Value equality on chatId and timestamp, so separately built keys match inside shownKeys.
     */
    private class MessageKey(private val chatId: String, private val timestamp: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageKey) return false

            if (chatId != other.chatId) return false
            if (timestamp != other.timestamp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = chatId.hashCode()
            result = 31 * result + timestamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "MsgKey(chatId=" + chatId + ", timestamp=" + timestamp + ")"
        }
    }
}
