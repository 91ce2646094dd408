/*
 * Loads a page of chat history from the server through the messenger connection and reports the
 * result to a LoadCallback. The caller must be on the given looper. A request is skipped when
 * storage already holds messages at least as new as the wanted timestamp. Otherwise a
 * BaseHistoryRequest is sent, and its response is checked on the same looper. The response is
 * passed to onLoaded, and then to checkMessageLoaded. The returned Subscription cancels the
 * pending call, so the caller owns the request's lifetime.
 */
package unnamed

import android.os.Looper
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.MessagesRange

class ChatHistoryLoader(
    private val timelineContext: TimelineContext,
    private val socketConnection: MessengerConnection,
    private val looper: Looper,
    private val storage: CacheStorage,
    private val persistentChat: PersistentChat,
    private val loadLimitProvider: ScreenRowSizer,
    private val analytics: MessengerAnalytics,
) {

    private val logger = ChatStateHolder()

    fun loadMessages(range: MessagesRange, timestamp: Long?, listener: LoadCallback): Subscription {
        // Callers must be on the loader's looper; the response handler checks the same looper
        // again.
        Assertions.checkSame(looper, Looper.myLooper())

        // Skips the request when the newest stored timestamp is already at or past the wanted one.
        // For example, with 500 stored and 400 requested, onNotLoaded fires at once and
        // Subscription.NULL is returned, so no call is made.
        if (timestamp != null && storage.getNewestLoadedTimestamp(persistentChat.internalId) >= timestamp) {
            listener.onNotLoaded()
            return Subscription.NULL
        }
        logger.log("load messages range = $range, ts = ${timestamp?.let { TimestampFormatter.format(it) }}")

        val chatId = timelineContext.chatId()
        val apiChatId = timelineContext.internalIdForServer()
        val chatScope = timelineContext.resolvedChatId()
        // The minimum cell size from the ScreenRowSizer is used as the request's load limit.
        val loadLimit = loadLimitProvider.getMinCellSize()
        val request = socketConnection.makeCall(
            object : BaseHistoryRequest(
                chatId,
                range,
                apiChatId,
                chatScope,
                loadLimit,
                analytics
            ) {
                override fun onResponse(response: HistoryResponse) {
                    logger.log("loaded messages range, messages.size = ${response.chats?.firstOrNull()?.messages?.size}, listener = ${listener.javaClass.simpleName}")
                    Assertions.checkSame(looper, Looper.myLooper())
                    // The base request handles the response before the chat is taken from it.
                    super.onResponse(response)
                    val chat = extractChat(response)
                    if (chat == null) {
                        listener.onNotLoaded()
                    } else {
                        listener.onLoaded(chat)
                        // This runs after onLoaded, so one response can give a listener onLoaded
                        // followed by onNotLoaded.
                        checkMessageLoaded(timestamp, range, chat, listener)
                    }
                }
            }
        )
        // Cancelling this Subscription cancels the call made above.
        return Subscription { cancelCall(request) }
    }

    // Reports "not loaded" when the timestamp lies in the range but no loaded message carries it.
    private fun checkMessageLoaded(
        timestamp: Long?,
        range: MessagesRange,
        chat: ChatHistoryResponse,
        listener: LoadCallback,
    ) {
        if (timestamp == null) {
            return
        }
        if (!range.contains(timestamp)) {
            return
        }
        // Null messages count as not found. For example, with range containing 1000 and messages
        // stamped 900 and 1100, found is false and onNotLoaded follows.
        val found = chat.messages?.toList()
            ?.any { it.serverMessage.serverMessageInfo.timestamp == timestamp }
            ?: false
        if (found) {
            return
        }

        listener.onNotLoaded()
    }

    private fun cancelCall(call: CancellableCall) {
        call.cancel()
    }

    /**
     * onNotLoaded can arrive alone, before any request, or after onLoaded for the same response.
     */
    interface LoadCallback {
        fun onNotLoaded()

        fun onLoaded(chat: ChatHistoryResponse)
    }
}
