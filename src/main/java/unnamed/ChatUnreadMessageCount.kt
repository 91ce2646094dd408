package unnamed

import com.yandex.messaging.ChatRequest

/** Unread and total message counts of a chat. */
data class ChatUnreadMessageCount(
        /** Chat request. */
        val chatRequest: ChatRequest,
        /** Unread messages count. */
        val unread: Int,
        /** Total messages count. */
        val total: Long)
