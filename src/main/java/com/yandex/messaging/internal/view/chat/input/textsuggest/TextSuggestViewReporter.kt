/*
 * Reports analytics events for the text suggestions under the chat input, tagging each event with
 * the chat id and the active query's id. The view calls onQueryChanged to start metrics for a
 * query, then onSuggestsDisplayed, and finally onSuggestSelected or onSuggestsHidden, either of
 * which ends that query's metrics. Separately, a lifecycle-bound coroutine watches loaded
 * suggestion results and flags those that match no active query. The coroutine and the view
 * callbacks share activeSuggestMetrics.
 */
package com.yandex.messaging.internal.view.chat.input.textsuggest

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.textsuggest.GetTextSuggestUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.MessengerAnalytics
import unnamed.TextSuggestResult

class TextSuggestViewReporter(
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val lifecycle: Lifecycle,
    private val analytics: MessengerAnalytics,
    private val getTextSuggestUseCase: GetTextSuggestUseCase,
) {

    private var chatId: String? = null
    private var activeSuggestMetrics: ActiveSuggestMetrics? = null

    init {
        lifecycle.coroutineScope.launch {
            // chatId is set once, from the first chat info emitted; any event reported before that
            // carries a null chat id.
            chatId = getChatInfoUseCase.execute(chatRequest).first().chatId
            // Collection stops when the lifecycle drops below STARTED and restarts, with a new
            // load call, each time it is started again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getTextSuggestUseCase.load(null).filterNotNull().collect {
                    // Suggests that don't belong to the active query are reported as irrelevant
                    if (activeSuggestMetrics?.queryId != it.queryId) {
                        // When no query is active, activeSuggestMetrics is null, so every loaded
                        // result counts as irrelevant.
                        reportIrrelevantSuggest(it)
                    }
                }
            }
        }
    }

    /**
     * Each non-null query creates fresh metrics, which restarts the timer and resets the shown
     * count to zero even if the text is unchanged.
     */
    fun onQueryChanged(query: TextSuggestInput.Query?) {
        activeSuggestMetrics = if (query != null) {
            ActiveSuggestMetrics(query)
        } else {
            null
        }
    }

    fun onSuggestsHidden() {
        // Metrics are cleared before reporting, so a second hide, or a select after a hide,
        // reports nothing until a new query arrives.
        val activeSuggestMetrics = activeSuggestMetrics ?: return
        this.activeSuggestMetrics = null
        // A query whose suggestions were never displayed, or were displayed as an empty list,
        // produces no hide event.
        if (activeSuggestMetrics.hasShownItems()) {
            reportSuggestsHidden(activeSuggestMetrics)
        }
    }

    fun onSuggestSelected(position: Int, item: TextSuggestResult.Suggestion) {
        val activeSuggestMetrics = activeSuggestMetrics ?: return
        this.activeSuggestMetrics = null
        reportSuggestSelected(position, item, activeSuggestMetrics)
    }

    fun onSuggestsDisplayed(data: TextSuggestResult) {
        // Metrics stay active here, so each display for the same query reports again with the size
        // of the latest list.
        val activeSuggestMetrics = activeSuggestMetrics ?: return
        activeSuggestMetrics.shownItemCount = data.suggestions.size
        reportSuggestsDisplayed(activeSuggestMetrics)
    }

    private fun reportIrrelevantSuggest(suggest: TextSuggestResult) {
        analytics.reportEvent(
            "irrelevant_bot_suggest",
            mapOf(
                "chat id" to chatId,
                "action id" to suggest.queryId,
                "count" to suggest.suggestions.size,
            )
        )
    }

    private fun reportSuggestsDisplayed(metrics: ActiveSuggestMetrics) {
        analytics.reportEvent(
            "display suggests",
            mapOf(
                "chat id" to chatId,
                "action id" to metrics.queryId,
                "count" to metrics.shownItemCount,
                "time" to metrics.elapsedTime,
            )
        )
    }

    private fun reportSuggestSelected(
        position: Int,
        item: TextSuggestResult.Suggestion,
        metrics: ActiveSuggestMetrics,
    ) {
        analytics.reportEvent(
            "bot suggest was selected",
            mapOf(
                "chat id" to chatId,
                "action id" to metrics.queryId,
                "count" to metrics.shownItemCount,
                "suggest sequence number" to position,
                "text length" to item.string.length,
                "input length" to metrics.query.length,
            )
        )
    }

    private fun reportSuggestsHidden(metrics: ActiveSuggestMetrics) {
        analytics.reportEvent(
            "hide suggests",
            mapOf(
                "chat id" to chatId,
                "action id" to metrics.queryId,
                "count" to metrics.shownItemCount,
            )
        )
    }

    data class ActiveSuggestMetrics(
        val query: String,
        val queryId: String,
        private val startTime: Long = SystemClock.elapsedRealtime(),
        var shownItemCount: Int = 0,
    ) {

        constructor(fromInput: TextSuggestInput.Query) : this(
            query = fromInput.text,
            queryId = fromInput.id,
        )

        /**
         * The value is lazy, so it is fixed at first read. A query started at 1000 ms and first
         * displayed at 1250 ms reports 250 on that display and on every later one.
         */
        val elapsedTime: Long by lazy { elapsedSinceStart() }

        private fun elapsedSinceStart(): Long = SystemClock.elapsedRealtime() - startTime

        fun hasShownItems() = shownItemCount > 0
    }
}
