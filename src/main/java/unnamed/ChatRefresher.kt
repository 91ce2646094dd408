/*
 * Keeps one chat's cached data current. refreshChat fetches the chat from the server and writes
 * the reply into the cache through saveChatData, while refreshIfOutdated starts that fetch only
 * when the stored snapshot is missing or behind. Every public method first calls
 * dispatchers.assertThread, and the unsynchronized refreshing flag keeps at most one request in
 * flight.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage

class ChatRefresher(
    private val dispatchers: CoroutineDispatchers,
    private val messengerCacheStorage: CacheStorage,
    private val apiCalls: AuthorizedApiCalls,
    private val chat: PersistentChat,
    private val rtmReporter: ErrorReporter,
    appDatabase: MessagingDatabase
) {
    private val database: ChatDao = appDatabase.chatDao
    private var refreshing = false

    fun refreshChat(reason: String? = null) {
        dispatchers.assertThread()
        // A call made while a request is pending is dropped rather than queued, so its reason is
        // never reported.
        if (refreshing) return

        rtmReporter.reportInfoEvent(
            "tech_refresh_chat",
            mapOf("reason" to reason)
        )
        refreshing = true
        apiCalls.getChat(object : AuthorizedApiCalls.ChatCallback {
            override fun onChatReceived(chatData: ChatData, user: UserData?) {
                saveChatData(chatData)
                refreshing = false
            }

            // On failure the flag is only cleared; nothing retries here, so a later caller must
            // ask again.
            override fun onError(error: com.yandex.messaging.internal.net.Error) {
                refreshing = false
            }
        }, chat.chatId)
    }

    fun saveChat() {
        dispatchers.assertThread()
        // use closes the updater even if flushing throws.
        messengerCacheStorage.beginUpdate().use { updater ->
            updater.flushChat(chat.internalId)
            updater.flushUpdates()
        }
    }

    fun refreshIfOutdated() {
        dispatchers.assertThread()
        val chat = database.getChatSnapshot(chat.chatId)
        // Refreshes when there is no snapshot, when latestVersion is zero or negative, or when
        // currentVersion lags, for example current 3 and latest 5.
        if (chat == null || chat.latestVersion() <= 0 || chat.currentVersion() < chat.latestVersion()) {
            refreshChat("full_info_outdated")
            return
        }
    }

    fun saveChatData(response: ChatData) {
        dispatchers.assertThread()
        messengerCacheStorage.beginUpdate().use { updater ->
            updater.updateChat(response)
            updater.flushUpdates()
        }
    }
}
