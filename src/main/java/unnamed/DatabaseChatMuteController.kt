package unnamed

import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * The user's chats' mute ([ChatMuteController]): kept as the bootstrap's chat mutings are (the mute table, through
 * the cache updater, so the chat's info follows) and sent to the backend (its stand-in, [ChatActionsServer]).
 */
internal class DatabaseChatMuteController(
    private val database: MessagingDatabase,
    private val cacheStorage: CacheStorage,
    private val server: ChatActionsServer,
) : ChatMuteController() {

    /** The chat scope drops its cached chat info when the write is committed (ChatStorageNotifier): nothing to clear before. */
    override fun clearCache(chatId: String) = Unit

    override fun getSettings(chatId: String) = ChatSettings(chatId in database.muteDao.mutedChats)

    /** Stores the muted chats with [chatId] in or out, at [version] (none: the stored one), and sends the change. */
    override fun updateMute(chatId: String, mute: Boolean, muteMentions: Boolean, version: Long?): Long {
        val muted = database.muteDao.mutedChats.toMutableSet().apply { if (mute) add(chatId) else remove(chatId) }
        val stored = version ?: database.searchDao.getBucketVersion(DatabaseChatUpdater.MUTINGS)
        cacheStorage.createMessageCacheUpdater().use {
            it.updateChatMutings(ChatMutingsBucket(stored, muted.toTypedArray()))
            it.flushUpdates()
        }
        server.request("mute chat", mapOf("chat" to chatId, "mute" to mute))
        return stored
    }
}
