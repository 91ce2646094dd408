/*
 * Keeps a chat's cached participant count current by asking the server for one history entry while
 * subscriptions are open. openSubscription returns a live HistorySubscription only for namespaced
 * chats or when history preload is enabled. Each live subscription increments a shared activeCount
 * and sends a request. The response handler writes the chat's participantsCount into cache storage
 * inside one update transaction. Closing the last subscription, or a profile removal, sets the
 * held request to null.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.storage.CacheStorage

class ParticipantsCountLoader(
    private val timelineContext: TimelineContext,
    private val messengerCacheStorage: CacheStorage,
    private val socketConnection: MessengerConnection,
    private val experimentConfig: ExperimentConfig,
    private val profileRemovedDispatcher: ProfileRemovedDispatcher,
) {
    private var request: CancellableCall? by LightRequestHolder()

    private var activeCount = 0

    init {
        profileRemovedDispatcher.addListener { clearRequest() }
    }

    private fun clearRequest() {
        request = null
    }

    fun openSubscription(): Subscription {
        // Namespaced chats always get a live subscription; other chats get one only when the
        // experiment enables history preload.
        return if (ChatNamespaces.isNamespaced(timelineContext.chatId()) || experimentConfig.isHistoryPreloadEnabled()) {
            HistorySubscription()
        } else {
            Subscription.NULL
        }
    }

    fun requestHistory() {
        request = socketConnection.makeCall(object : HistoryCallback() {
            override fun createRequest(originService: Int, attemptNo: Int): HistoryRequest {
                return HistoryRequest().apply {
                    chatId = timelineContext.chatId()
                    // Long.MAX_VALUE with limit 1 asks for only the newest entry, and only the
                    // chat info from the answer is used.
                    maxTimestamp = Long.MAX_VALUE
                    limit = 1L
                    inviteHash = timelineContext.chatHash()
                    commonFields = CommonRequestFields(attemptNo > 0, originService)
                }
            }

            override fun handleResponse(response: HistoryResponse) {
                request = null

                val chat = response.chats?.firstOrNull()
                // A response with anything other than exactly one chat is ignored, including a
                // null list, since null != 1.
                if (response.chats?.size != 1) return
                if (chat == null || timelineContext.chatId() != chat.chatId) return
                val chatInfo = chat.chatInfo ?: return
                messengerCacheStorage.beginUpdate().use { tx ->
                    tx.updateParticipantsCount(timelineContext.internalId(), chatInfo.participantsCount)
                    tx.flushUpdates()
                }
            }
        })
    }

    private inner class HistorySubscription : Subscription {

        private var closed = false

        init {
            activeCount++
            requestHistory()
        }

        override fun close() {
            if (closed) return
            closed = true
            // Only the close that brings the shared counter to zero or below drops the request.
            // The closed flag stops a repeated close from decrementing twice.
            if (--activeCount <= 0) {
                request = null
            }
        }
    }
}
