/*
 * Forwards timeline-opening events for one chat request to a TimelineOpenLogger. Each report
 * method calls one logger method with the request's chat id. The companion logOpen builds a
 * reporter only for existing, saved-messages and private chat requests, and reports only the
 * source.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.SavedMessagesRequest
import com.yandex.messaging.analytics.TimelineOpenLogger
import com.yandex.messaging.ui.timeline.ChatTimelineParams

class TimelineOpenReporter(
    private val blogger: TimelineOpenLogger,
    private val chatRequest: ChatRequest
) {
    /**
     * Recomputed on every read; a null request id is passed on as an empty string.
     */
    private val chatId: String
        get() = chatRequest.id().orEmpty()

    fun reportOpened(success: Boolean) {
        blogger.onGapFillFinished(chatId, success)
    }

    fun reportStarted() {
        blogger.onGapFillStarted(chatId)
    }

    fun reportPainted() {
        blogger.onChatClosed(chatId)
    }

    fun reportContentReady() {
        blogger.onSyncDbStarted(chatId)
    }

    fun reportDataLoaded() {
        blogger.onChatLoaded(chatId)
    }

    fun reportCompleted() {
        blogger.onDrawFinished(chatId)
    }

    fun reportSource(source: String) {
        blogger.startPendingRequest(chatId, source)
    }

    companion object {
        /**
         * Any other ChatRequest kind logs nothing. The reporter created here is used once and then
         * dropped.
         */
        fun logOpen(logger: TimelineOpenLogger, chatOpenArguments: ChatTimelineParams) {
            val request = chatOpenArguments.chatRequest
            if (
                request is ExistingChatRequest ||
                request is SavedMessagesRequest ||
                request is PrivateChatRequest
            ) {
                // Passes the source's value string to startPendingRequest, keyed by this request's
                // id.
                TimelineOpenReporter(logger, chatOpenArguments.chatRequest).reportSource(chatOpenArguments.source.value)
            }
        }
    }
}
