/*
 * Preloads the newest history of up to 20 tech chats into local storage. For each chat id that has
 * a chat component, it asks the component's history loader to load from the end, reports a start
 * event when a load is issued, and reports an end event on either outcome. Loaded history is saved
 * through the chat's timeline controller into a message cache updater, which is flushed and then
 * closed by use.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.storage.CacheStorage

class MessagePrefetcher(
    private val chatScopeHolder: ChatScopeHolder,
    private val appDatabase: MessagingDatabase,
    private val cacheStorage: CacheStorage,
    private val analytics: MessengerAnalytics
) {
    fun prefetchTechMessages() {
        // Chats whose id has no component in chatScopeHolder are skipped without any event.
        val techChatIds = appDatabase.chatsDao.getTechChatIds(20)
        val techChatIdsIterator: Iterator<String> = techChatIds.iterator()
        while (techChatIdsIterator.hasNext()) {
            val chatId = techChatIdsIterator.next()
            chatScopeHolder.getComponentById(chatId)?.let { scope ->
                scope.historyLoader()?.loadHistoryFromEnd(
                    object : ChatHistoryLoader.LoadCallback {
                        override fun onLoaded(chat: ChatHistoryResponse) {
                            // The component is looked up again when the callback fires; if it is
                            // gone by then, nothing is saved, but the end event is still reported.
                            chatScopeHolder.getComponentById(chatId)?.timelineController?.let { messageTimeline ->
                                cacheStorage.createMessageCacheUpdater().use { localStorageWriter ->
                                    messageTimeline.saveHistory(
                                        localStorageWriter,
                                        chat,
                                        false
                                    )
                                    // Flush runs inside use, before the updater is closed.
                                    localStorageWriter.flushUpdates()
                                }
                            }
                            analytics.reportEvent(
                                "tech end messages prefetch",
                                "chatId",
                                chatId
                            )
                        }

                        // A failed load reports the same event name and parameters as a successful
                        // one.
                        override fun onNotLoaded() {
                            analytics.reportEvent(
                                "tech end messages prefetch",
                                "chatId",
                                chatId
                            )
                        }
                    }
                )?.let {
                    // The start event is reported only when the history loader exists and
                    // loadHistoryFromEnd returns a non-null value.
                    analytics.reportEvent(
                        "tech start messages prefetch",
                        "chatId",
                        chatId
                    )
                }
            }
        }
    }
}
