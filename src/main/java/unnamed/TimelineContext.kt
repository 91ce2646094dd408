/*
 * Gathers a chat's identifiers and metadata for timeline code, reading simple values from the
 * wrapped chat and others from the database's chat DAO. The database-backed values are null unless
 * a condition holds: a personal namespace, the invite-link flag, or a public chat.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.CacheStorage

class TimelineContext(
    private val persistentChat: PersistentChat,
    private val appDatabase: MessagingDatabase,
    private val cacheStorage: CacheStorage,
    private val experimentConfig: ExperimentConfig
) {
    fun addresseeId() = persistentChat.addresseeId

    fun personalAddresseeId() = when {
        // Only personal-namespace chats query the database; all others give null.
        persistentChat.isPersonalNamespace ->
            appDatabase.chatDao.getChatAddresseeId(persistentChat.internalId)
        else -> null
    }

    fun chatId() = persistentChat.chatId

    fun internalId() = persistentChat.internalId

    fun chatHash() =
        if (ExperimentFlags.isInviteLinkEnabled(experimentConfig))
            appDatabase.chatDao.getChatHash(persistentChat.internalId) else null

    fun chatCategory() = ChatTypes.classifyChat(persistentChat)

    fun internalIdForServer() = if (!isPublicChat()) {
        null
    } else {
        // Looks up the parent chat's snapshot when a parent id exists, otherwise the chat's own.
        appDatabase.chatDao.getChatSnapshot(
            persistentChat.parentInternalId
                ?: persistentChat.internalId
        )
    }

    fun resolvedChatId() = if (!isPublicChat()) {
        // Gives a snapshot only for a public chat whose stored state is non-empty.
        null
    } else if (!appDatabase.chatDao.getChatState(persistentChat.internalId).isEmpty()) {
        internalIdForServer()
    } else {
        null
    }

    fun persistentChat() = persistentChat

    /**
     * Saved messages count as non-public even when not private.
     */
    fun isPublicChat() = !persistentChat.isPrivate && !persistentChat.isSavedMessages

    fun toServerMessageRef(timestamp: Long) = ServerMessageRef(chatId(), timestamp)
}
