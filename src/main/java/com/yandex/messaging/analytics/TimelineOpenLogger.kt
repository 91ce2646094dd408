/*
 * Measures how long opening a chat takes, from the user's action to the first draw and to the full
 * load, and reports one qm_sdk_chat_timeline event per completed open. A single PendingData holds
 * the open in progress, and startPendingRequest creates it. The sync-db, gap-fill and draw
 * callbacks mark progress only while that data belongs to the same chat and is not yet drawn.
 * onChatLoaded, after a draw, takes the data and reports. An earlier intent or open request can
 * supply the start time.
 */
package com.yandex.messaging.analytics

import android.content.Intent
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.links.MessagingLinkParser
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.MessengerAnalytics
import unnamed.ChatSource
import unnamed.Clock
import unnamed.ConnectionStatusHolder

class TimelineOpenLogger(
    private val anal: MessengerAnalytics,
    private val connectionStatusHolder: ConnectionStatusHolder,
    private val clock: Clock,
    private val intentParser: MessagingLinkParser
) {

    /**
     * Only one open is tracked at a time; starting another one replaces it.
     */
    private var pending: PendingData? = null
    /**
     * Start time recorded before the open begins; createPending reads it and then discards it.
     */
    private var pendingIntent: IntentToOpenTimeline? = null

    sealed class LoadType(val name: String) {
        object NoneSource : LoadType("none")
        object SyncDb : LoadType("sync_db")
        object AsyncDb : LoadType("async_db")
        object AsyncApiFailed : LoadType("async_api_failed")
        object AsyncApi : LoadType("async_api")
    }

    private data class PendingData(
        val requestId: String,
        val source: String,
        val userActionTime: Long
    ) {
        var drawn = false
        var syncDbStarted = false
        var gapFilling = false
        var gapSucceeded = false

        var tapTime: Long? = null
        var gapCount = 0
        var gapStartTime: Long? = null
        var gapEndTime: Long? = null
        var drawTime: Long? = null

        /**
         * Span from the first gap's start to the latest gap's end, or 0 if either is missing; for
         * example, start 100 and end 250 give 150.
         */
        val gapTime
            get() = run {
                val gapEndTime = gapEndTime
                val gapStartTime = gapStartTime
                if (gapEndTime != null && gapStartTime != null) {
                    gapEndTime - gapStartTime
                } else {
                    0L
                }
            }
    }

    private data class IntentToOpenTimeline(val requestId: String, val userActionTime: Long)

    private fun getPendingFor(chatId: String) = pending?.takeIf {
        it.requestId == chatId
    }

    /**
     * Clears both slots whatever the chat id is, but returns the data only when it belongs to
     * chatId.
     */
    private fun takePending(chatId: String): PendingData? {
        val pending = pending
        this.pending = null
        pendingIntent = null
        return pending?.takeIf {
            it.requestId == chatId
        }
    }

    /**
     * A null chatId clears both slots unconditionally, while another chat's id leaves the current
     * open untouched.
     */
    private fun clearPending(chatId: String?) {
        if (chatId != null && pending?.requestId != chatId) {
            // mismatch
            return
        }
        pending = null
        pendingIntent = null
    }

    private fun createPending(chatId: String, source: String): PendingData {
        val userActionTime: Long
        val pendingIntent = pendingIntent
        // The stored time is used only when it names the same chat and the source is the intent
        // value; otherwise the clock is read, and the stored time is dropped either way.
        if (pendingIntent != null) {
            val intentToOpenTimeline = if (pendingIntent.requestId == chatId
                && source == ChatSource.FromIntent.value)
                pendingIntent else null
            userActionTime = intentToOpenTimeline?.userActionTime ?: currentTime()
        } else {
            userActionTime = currentTime()
        }
        this.pendingIntent = null

        return PendingData(
            requestId = chatId,
            source = source,
            userActionTime = userActionTime
        ).also {
            this.pending = it
        }
    }

    private fun currentTime() = clock.now()

    fun onChatClosed(chatId: String) {
        clearPending(chatId)
    }

    fun startPendingRequest(requestId: String, source: String) {
        createPending(requestId, source)
    }

    fun onSyncDbStarted(chatId: String) {
        getPendingFor(chatId)?.takeIf {
            !it.drawn
        }?.also {
            it.syncDbStarted = true
        }
    }

    fun onGapFillStarted(chatId: String) {
        // The time is read now, before the coroutine runs, so the deferred update keeps the moment
        // of the call; only the first gap sets the start time, but every gap increments the count.
        val time = currentTime()
        MainScope().launch {
            getPendingFor(chatId)?.takeIf {
                it.syncDbStarted && !it.drawn
            }?.also { pending ->
                pending.gapFilling = true
                pending.gapCount++
                if (pending.gapStartTime == null) {
                    pending.gapStartTime = time
                }
            }
        }
    }

    fun onGapFillFinished(chatId: String, success: Boolean) {
        // Each finish overwrites the success flag and end time, so the latest gap's result is the
        // one reported.
        val time = currentTime()
        MainScope().launch {
            getPendingFor(chatId)?.takeIf {
                it.gapFilling && !it.drawn
            }?.also { pending ->
                pending.gapSucceeded = success
                pending.gapEndTime = time
            }
        }
    }

    fun onDrawFinished(chatId: String) {
        getPendingFor(chatId)?.takeIf {
            !it.drawn
        }?.also {
            it.drawn = true
            it.drawTime = currentTime()
        }
    }

    /**
     * Reports only after a draw, with tapTime set to the load moment; takePending also drops any
     * stored intent.
     */
    fun onChatLoaded(chatId: String) {
        getPendingFor(chatId)?.takeIf {
            it.drawn
        }?.let { takePending(chatId) }?.also {
            it.tapTime = currentTime()
            reportTimeline(it)
        }
    }

    /**
     * elapsedTime becomes the start time only if the next startPendingRequest names this chat with
     * the intent source.
     */
    fun onChatOpenRequested(chatId: String, elapsedTime: Long) {
        pendingIntent = IntentToOpenTimeline(chatId, elapsedTime)
    }

    fun onIntentReceived(intent: Intent?, elapsedTime: Long) {
        extractChatId(intent)?.also {
            pendingIntent = IntentToOpenTimeline(it, elapsedTime)
        }
    }

    /**
     * Returns null unless the action is the chat-open action and the parsed action is OpenChat.
     */
    private fun extractChatId(intent: Intent?): String? {
        if (intent == null || intent.action != "com.yandex.messenger.Chat.OPEN") {
            return null
        }

        return ((intentParser.parseIntent(intent).action as? MessagingAction.OpenChat)?.request?.id())
    }

    /**
     * Both durations subtract the stored start time: start 1000, draw 1300 and load 1500 give
     * tap2draw 300 and tap2load 500. The type comes from the first flag that is unset, checked in
     * the order drawn, syncDbStarted, gapFilling, gapSucceeded.
     */
    private fun reportTimeline(pendingData: PendingData) {
        pendingData.drawTime?.also { drawTime ->
            val tap2draw = drawTime - pendingData.userActionTime
            pendingData.tapTime?.also { tapTime ->
                val tap2load = tapTime - pendingData.userActionTime
                val loadType = when {
                    !pendingData.drawn -> LoadType.NoneSource
                    !pendingData.syncDbStarted -> LoadType.SyncDb
                    !pendingData.gapFilling -> LoadType.AsyncDb
                    !pendingData.gapSucceeded -> LoadType.AsyncApiFailed
                    else -> LoadType.AsyncApi
                }

                anal.reportEvent(
                    "qm_sdk_chat_timeline",
                    mapOf(
                        "chat" to pendingData.requestId,
                        "source" to pendingData.source,
                        "type" to loadType.name,
                        "tap2load" to tap2load,
                        "tap2draw" to tap2draw,
                        "gap_time" to pendingData.gapTime,
                        "gap_count" to pendingData.gapCount,
                        "connection" to connectionStatusHolder.status.analyticsName,
                        "gapless" to true
                    )
                )
            }
        }
    }
}
