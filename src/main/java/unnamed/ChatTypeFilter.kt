package unnamed

import com.yandex.messaging.internal.ChatInfo

class ChatTypeFilter {

    /**
     * Regular excludes channels and muted chats. Read and Unread split on unreadCount being zero.
     */
    private fun matchesChatType(chat: ChatInfo, chatType: ChatType): Boolean {
        return when (chatType) {
            ChatType.Favorites -> chat.isFavorite
            ChatType.Muted -> chat.isMuted
            ChatType.Regular -> !chat.isChannel && !chat.isMuted
            ChatType.WithPendingUpdates -> chat.hasPendingUpdates()
            ChatType.Read -> chat.unreadCount == 0
            ChatType.Unread -> chat.unreadCount > 0

            is ChatType.Unsupported -> {
                // Unsupported types fail only in debug checks and never match.
                if (!DebugAsserts.isDisabled()) {
                    DebugAsserts.fail("Unexpected $chatType encountered in chat filtering logic")
                }
                false
            }
        }
    }

    fun matchesAnyChatType(chat: ChatInfo, chatTypes: Set<ChatType>): Boolean {
        // An empty filter set accepts every chat.
        if (chatTypes.isEmpty()) {
            return true
        }

        return chatTypes.all { matchesChatType(chat, it) }
    }
}
