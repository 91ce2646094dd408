/*
 * Records or clears a personal mention for one incoming server message. Messages not newer than
 * the chat's seen timestamp are ignored. Otherwise the message timestamp is added to the mentions
 * cache when the mentioned user ids include either the current user's id or the chat's
 * mentionUserId. If neither matches, or the list is absent, the timestamp is removed instead. The
 * chat is then marked changed in a cache transaction, which is flushed before it closes.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.storage.CacheStorage

class MentionNotificationHandler(
    private val persistentChat: PersistentChat,
    private val personalMentionsRepository: MentionsCache,
    private val credentials: MessengerUserCredentials,
    private val cacheStorage: CacheStorage,
    appDatabase: MessagingDatabase,
) {
    private val mentionsDao = appDatabase.chatDao

    /**
     * Read again from the cache on every access, so it reflects the current chat info.
     */
    private val chatSettings: ChatInfo
        get() = cacheStorage.getChatInfoByInternalId(persistentChat.internalId)

    fun processMentions(serverMessage: ServerMessage) {
        val mentionedUsers = serverMessage.mentionedUsers?.map { it.userId }
        val timestamp = serverMessage.serverMessageInfo.timestamp
        // A chat with no stored seen timestamp counts as 0, so any positive message timestamp is
        // processed.
        val lastSeenTimestamp = mentionsDao.getChatSeenTimestamp(persistentChat.internalId) ?: 0
        if (timestamp <= lastSeenTimestamp) {
            return
        }

        // use closes the updater after the flush, and also when an exception is thrown.
        cacheStorage.createMessageCacheUpdater().use { transaction ->
            if (mentionedUsers != null && mentionedUsers.contains(credentials.userId) ||
                mentionedUsers != null && chatSettings.mentionUserId in mentionedUsers
            ) {
                personalMentionsRepository.addMentions(setOf(timestamp))
            } else {
                // Removes any mention stored under this timestamp when the message mentions
                // neither id.
                personalMentionsRepository.removeTimestamp(timestamp)
            }
            transaction.getChanges().markChatChanged(persistentChat.internalId)
            transaction.flushUpdates()
        }
    }
}
