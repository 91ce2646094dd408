package unnamed

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * Where a timeline opens or scrolls to: the first unseen message, the last messages, or the top or
 * bottom of what is loaded. Each is one instance, compared by identity.
 */
class MessagePosition private constructor(private val name: String) {
    /**
     * The message row (newest first) this position names in the chat's stored timeline: the newest for the last
     * messages and the bottom, the oldest for the top, the oldest unread one for the first unseen (the newest when
     * all are read or the chat is not stored).
     */
    fun resolve(chatInfo: ChatInfo?, cacheStorage: CacheStorage): Int = when (this) {
        TOP -> if (chatInfo == null) 0 else maxOf(0, cacheStorage.countChatMessages(chatInfo.internalId).toInt() - 1)
        FIRST_UNSEEN -> maxOf(0, (chatInfo?.unreadCount ?: 0) - 1)
        else -> 0
    }

    override fun toString() = "MessagePosition($name)"

    companion object {
        private val FIRST_UNSEEN = MessagePosition("firstUnseen")
        private val LAST_MESSAGES = MessagePosition("lastMessages")
        private val TOP = MessagePosition("top")
        private val BOTTOM = MessagePosition("bottom")

        @JvmStatic fun firstUnseen() = FIRST_UNSEEN
        @JvmStatic fun lastMessages() = LAST_MESSAGES
        @JvmStatic fun top() = TOP
        @JvmStatic fun bottom() = BOTTOM
    }
}
