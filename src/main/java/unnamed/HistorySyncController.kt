/*
 * Polls the server on a timer for the latest message timestamps and passes each chat's timestamps
 * to that chat's history sync checker, which reports undelivered messages through onlineReporter
 * and analytics. startPolling restarts threadsPoller, whose first request goes out after 60 s, and
 * when threads are available it restarts chatsPoller 30 s later. Each poller posts to its own
 * Handler on the controller's looper. A response is processed 10 s after it arrives, and the next
 * request is scheduled 60 s after that. stopPolling and profile removal both cancel the pending
 * posts and clear each poller's request, and both assert they run on the handler's looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.MessageDataFilter
import com.yandex.messaging.core.net.entities.proto.OnlyTimestampsHistoryResponse
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.storage.CacheStorage
import java.util.concurrent.TimeUnit

class HistorySyncController(
    private val handler: Handler,
    private val connection: LazyProvider<MessengerConnection>,
    private val chatScopeHolder: ChatScopeHolder,
    private val threadsFeatureConfig: ThreadConfig,
    private val storage: CacheStorage,
    private val onlineReporter: OnlineReporter,
    private val analytics: MessengerAnalytics,
    profileRemovedDispatcher: ProfileRemovedDispatcher
) {

    /**
     * Built with isForThreads = false, so its requests read storage.maxChatsTimestamp and set
     * threads = false; startPolling restarts it directly.
     */
    private val threadsPoller = HistoryTimestampPoller(isForThreads = false)

    /**
     * Built with isForThreads = true; it is started only through chatsRestartRunnable, when
     * threads are available.
     */
    private val chatsPoller = HistoryTimestampPoller(isForThreads = true)

    /**
     * Kept as one instance because removeCallbacks matches the same Runnable reference; a fresh
     * lambda could not cancel the delayed start.
     */
    private val chatsRestartRunnable = Runnable { onRestartTimer() }

    init {
        profileRemovedDispatcher.addListener(this::onProfileRemoved)
    }

    private fun onProfileRemoved() {
        cancelPolls()
    }

    private fun cancelPolls() {
        // Must be called on the logic handler's thread
        val expectedLooper = handler.looper
        val currentLooper = Looper.myLooper()
        if (!Assertions.isDisabled()) {
            Assertions.assertSame("Wrong thread", expectedLooper, currentLooper)
        }
        // Removing this first keeps a pending 30 s start from restarting chatsPoller after polling
        // was cancelled.
        handler.removeCallbacks(chatsRestartRunnable)
        threadsPoller.stop()
        chatsPoller.stop()
    }

    private inner class HistoryTimestampPoller(
            private val isForThreads: Boolean
    ) {
        private var lightRequest: CancellableCall? by LightRequestHolder()

        /**
         * A separate Handler means removeCallbacksAndMessages(null) clears only this poller's
         * posts, never chatsRestartRunnable on the controller's handler.
         */
        private val handler = Handler(this@HistorySyncController.handler.looper)

        /**
         * The call has completed, so lightRequest is cleared at once while processing waits 10 s.
         */
        private val onResponse = { response: OnlyTimestampsHistoryResponse ->
            handler.postDelayed({ processHistory(response) }, RESPONSE_DELAY_MILLIS)
            this.lightRequest = null
            Unit
        }

        private fun processHistory(response: OnlyTimestampsHistoryResponse) {
            // A null chats list skips checking but still schedules the next poll, and chats with
            // no component are skipped. The response's minMessageTimestamp is passed as
            // storedMessagesMaxTimestamp.
            response.chats?.forEach {
                chatScopeHolder.getComponentById(it.chatId)?.historySyncChecker()?.checkTimestamps(
                        lastMessageTimestamp = it.lastMessageTimestamp,
                        storedMessagesMaxTimestamp = it.minMessageTimestamp,
                        onUndelivered = this::onUndelivered
                )
            }
            // Clearing the other posts leaves a single next poll, so consecutive requests are
            // spaced by response latency + 10 s + 60 s.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(this::onRetryTimer, SYNC_PERIOD_MILLIS)
        }

        private fun onUndelivered(chatId: String, lastMessageTimestamp: Long) {
            reportUndelivered(chatId, lastMessageTimestamp)
        }

        private fun onRestartTimer() {
            requestHistory()
        }

        private fun onRetryTimer() {
            requestHistory()
        }

        private fun reportUndelivered(chatId: String, timestamp: Long) {
            onlineReporter.reportUndelivered(chatId, timestamp)
            analytics.reportEvent(
                    "undelivered message",
                "threads", isForThreads,
                "chat_id", chatId,
                "timestamp", timestamp
            )
        }

        private fun requestHistory() {
            lightRequest = connection.get().sendHistoryRequest(object : HistoryTimestampsCallback {

                // Runs on every attempt, so the stored timestamp is re-read each time; attemptNo >
                // 0 is passed to the common fields as whether this is a repeat.
                override fun buildRequest(originService: Int, attemptNo: Int): HistoryRequest = HistoryRequest().also {
                    val storedMaxTimestamp = if (isForThreads) storage.maxThreadsTimestamp() else storage.maxChatsTimestamp()
                    it.maxTimestamp = Long.MAX_VALUE
                    it.limit = 1
                    it.threads = isForThreads
                    it.messageDataFilter = MessageDataFilter().also {
                        it.onlyTimestamps = true
                        it.dropPayload = true
                    }
                    // The window starts SYNC_WINDOW before the newest stored timestamp and is
                    // clamped at 0: stored 100 with a window of 300 gives 0.
                    it.minTimestamp = maxOf(0, storedMaxTimestamp - HistoryRequest.SYNC_WINDOW)
                    it.commonFields = CommonRequestFields(attemptNo > 0, originService)
                }

                override fun handleResponse(result: OnlyTimestampsHistoryResponse) {
                    onResponse(result)
                }
            })
        }

        fun stop() {
            lightRequest = null
            handler.removeCallbacksAndMessages(null)
        }

        /**
         * The first request goes out after a full period, not immediately.
         */
        fun restart() {
            lightRequest = null
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(this::onRestartTimer, SYNC_PERIOD_MILLIS)
        }

    }

    companion object {
        private val SYNC_PERIOD_MILLIS = TimeUnit.SECONDS.toMillis(60)
        private val RESPONSE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }

    fun stopPolling() {
        cancelPolls()
    }

    fun startPolling() {
        // Must be called on the logic handler's thread
        val expectedLooper = handler.looper
        val currentLooper = Looper.myLooper()
        if (!Assertions.isDisabled()) {
            Assertions.assertSame("Wrong thread", expectedLooper, currentLooper)
        }
        threadsPoller.restart()
        if (threadsFeatureConfig.isThreadsAvailable()) {
            // Half a period (30 s) separates the two pollers' first timers.
            handler.postDelayed(chatsRestartRunnable, SYNC_PERIOD_MILLIS / 2)
        }
    }

    /**
     * The outer-class target of chatsRestartRunnable, distinct from the poller's own
     * onRestartTimer.
     */
    private fun onRestartTimer() {
        chatsPoller.restart()
    }
}
