/*
 * Reports one startup readiness event per stored start time: either success or a failure with a
 * reason. Callers store a cold or hot start time in the companion, then call tryLogConnection. If
 * the current status is already terminal, it reports at once. Otherwise it launches a main-scope
 * coroutine that reads status updates from the user component through a channel, until a terminal
 * status is reported or a 20-second timeout fires. Reporting resets the shared start time to zero,
 * so later calls for that type do nothing until a new time is stored.
 */
package com.yandex.messaging.analytics.startup

import android.os.Handler
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.authorized.UserComponentBinder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import unnamed.MessengerAnalytics
import unnamed.Assertions
import unnamed.Clock
import unnamed.ConnectionStatus
import unnamed.ConnectionStatusHolder
import unnamed.FrameRateMeter
import unnamed.LazyStringHolder
import unnamed.SyncStateLabels

/**
 * Fires a report event that SDK is ready to work. It either fires an error report or success once.
 * Other signals are ignored.
 */
class MessengerReadyLogger(
    private val userScopeBridge: UserComponentBinder,
    private val connectionStatusHolder: ConnectionStatusHolder,
    private val analytics: MessengerAnalytics,
    private val clock: Clock,
    private val authorizeObservable: AuthorizationObservable,
    private val frameRateCalculator: FrameRateMeter,
    messengerHostServiceNameProvider: LazyStringHolder,
) {
    enum class StartupType {
        COLD_START,
        HOT_START,
    }

    /**
     * Failure events carry a reason param from the start, and only a Success status sets succeed
     * to true.
     */
    private data class EventData(
        val eventName: String,
        val params: MutableMap<String, Any> = mutableMapOf(),
        val succeed: Boolean = false,
    )

    private val hostName = messengerHostServiceNameProvider.value
    /**
     * The no-argument Handler binds to the looper of the thread that builds this logger, and it
     * also runs the delayed frame-rate report.
     */
    private val mainHandler = Handler()

    /**
     * Returns true if report is finished.
     */
    private fun reportConnection(
        status: ConnectionStatus,
        startupType: StartupType,
        alreadySynced: Boolean,
    ): Boolean {
        // Non-terminal statuses and a missing start time return false, which tells the caller to
        // keep waiting.
        val eventData = getEventData(status, startupType) ?: return false
        if (startupType == StartupType.COLD_START && coldStartTime == 0L) {
            return false
        }
        if (startupType == StartupType.HOT_START && hotStartTime == 0L
        ) {
            return false
        }

        // When alreadySynced is true, the holder's timings are all reported as 0 and only waitTime
        // measures real elapsed time.
        eventData.params.put(
            "syncTime",
            if (!alreadySynced) connectionStatusHolder.syncTime else 0L
        )
        eventData.params.put(
            "connectTime",
            if (!alreadySynced) connectionStatusHolder.connectTime else 0L
        )
        eventData.params.put(
            "syncTimeAccumulated",
            if (!alreadySynced) connectionStatusHolder.syncTimeAccumulated else 0L
        )
        eventData.params.put(
            "connectTimeAccumulated",
            if (!alreadySynced) connectionStatusHolder.connectTimeAccumulated else 0L
        )
        eventData.params.put(
            "syncEndToReportTime",
            if (!alreadySynced) {
                // For example, currentTime 5200 and syncEndTime 5000 give 200.
                clock.currentTime - connectionStatusHolder.syncEndTime
            } else 0L
        )

        if (startupType == StartupType.COLD_START) {
            Assertions.assertTrue(coldStartTime > 0)
            // For example, a coldStartTime of 1000 and a current time of 3500 give a waitTime of
            // 2500.
            eventData.params.put("waitTime", (clock.currentTime - coldStartTime))
            eventData.params.put(
                "beforeConnectingTime",
                if (!alreadySynced) {
                    connectionStatusHolder.beforeConnectingTime - coldStartTime
                } else 0L
            )
            // Zeroing the start time makes this report happen once per stored start, and any later
            // tryLogConnection for that type returns at once.
            coldStartTime = 0
            // Only a successful cold start keeps the frame-rate measurement for a delayed report,
            // while a failure discards it.
            if (eventData.succeed) {
                scheduleFrameRateReport()
            } else {
                frameRateCalculator.reset()
            }
        } else {
            Assertions.assertTrue(hotStartTime > 0)
            eventData.params.put("waitTime", (clock.currentTime - hotStartTime))
            eventData.params.put(
                "beforeConnectingTime",
                if (!alreadySynced) {
                    connectionStatusHolder.beforeConnectingTime - hotStartTime
                } else 0L
            )
            hotStartTime = 0
        }
        eventData.params.put("hostName", hostName)
        eventData.params.put("authState", authorizeObservable.getAuthState(SyncStateLabels()))
        analytics.reportEvent(eventData.eventName, eventData.params)
        return true
    }

    private fun getEventData(
        status: ConnectionStatus,
        startupType: StartupType
    ): EventData? {
        // Cold start yields qm_sdk_coldstart_ready or qm_sdk_coldstart_failed, and hot start
        // yields qm_sdk_ready or qm_sdk_failed. The failure name is built before the _ready suffix
        // is appended.
        var eventName =
            if (startupType == StartupType.COLD_START) "qm_sdk_coldstart" else "qm_sdk"
        val errorEventName = "${eventName}_failed"
        eventName += "_ready"
        var eventData: EventData? = null
        when (status) {
            ConnectionStatus.Success ->
                eventData = EventData(eventName, succeed = true)
            ConnectionStatus.NoNetwork ->
                eventData = buildFailureEvent(errorEventName, "NO_NETWORK")
            ConnectionStatus.BootstrapError ->
                eventData = buildFailureEvent(errorEventName, "BOOTSTRAP_ERROR")
            ConnectionStatus.HistoryError ->
                eventData = buildFailureEvent(errorEventName, "HISTORY_ERROR")
            ConnectionStatus.WhoamiError ->
                eventData = buildFailureEvent(errorEventName, "WHOAMI_ERROR")
            else -> {
                // Silent. Some other state will be later.
            }
        }
        return eventData
    }

    private fun buildFailureEvent(errEventName: String, reason: String): EventData {
        val params = mutableMapOf<String, Any>(
            "reason" to reason,
        )
        return EventData(errEventName, params)
    }

    /**
     * Returns an already-completed Job when there is nothing to wait for, or the waiting coroutine
     * otherwise.
     */
    fun tryLogConnection(startupType: StartupType): Job {
        if (startupType == StartupType.COLD_START && coldStartTime == 0L) {
            return CompletableDeferred(Unit)
        }
        if (startupType == StartupType.HOT_START && hotStartTime == 0L) {
            return CompletableDeferred(Unit)
        }
        // This checks the status the holder already has, with alreadySynced set so the holder's
        // timings are reported as 0.
        if (reportConnection(connectionStatusHolder.status, startupType, true)) {
            return CompletableDeferred(Unit)
        }

        if (startupType == StartupType.COLD_START) {
            // Frame-rate measurement runs only while a cold start is being waited on.
            if (!frameRateCalculator.isStarted) {
                frameRateCalculator.start()
            }
        }
        return MainScope().launch {
            val statusChannel = getStatusChannel(this)
            val checkNotLoadingJob = launch {
                // On timeout, closing the channel ends the loop and the subscription, and any
                // pending frame-rate report is dropped.
                delay(20_000) // stop waiting after 20 seconds
                statusChannel.cancel()
                frameRateCalculator.stop()
                mainHandler.removeCallbacksAndMessages(null)
            }

            for (status in statusChannel) {
                // Any received status, terminal or not, cancels the timeout job.
                checkNotLoadingJob.cancel()
                if (reportConnection(status, startupType, false)) {
                    // Cancelling the channel triggers invokeOnClose, which releases the component
                    // subscription.
                    statusChannel.cancel()
                    break
                }
            }
        }
    }

    private fun getStatusChannel(scope: CoroutineScope): Channel<ConnectionStatus> {
        val channel = Channel<ConnectionStatus>()
        // This scope wraps the caller's context, including its Job. Sends therefore run as
        // children of the waiting coroutine, and cancelling this scope on close cancels that
        // coroutine as well.
        val componentScope = CoroutineScope(scope.coroutineContext)
        // The subscription callback is not suspending, so each status is sent from its own
        // coroutine. On this unbuffered channel, each send waits until the loop receives it.
        val subscription = userScopeBridge.createCloseable { component ->
            component.connectionStatusController.subscribe { status ->
                componentScope.launch { channel.send(status) }
            }
        }
        // Closing the channel, by timeout or after a report, tears down both the subscription and
        // the sending scope.
        channel.invokeOnClose {
            subscription.close()
            componentScope.cancel()
        }
        return channel
    }

    private fun reportFrameRate() {
        // If stop() returns null, no frame-rate event is sent.
        val frameRate = frameRateCalculator.stop()?.let {
            HashMap<String, Any>().apply {
                putAll(
                    sequenceOf(
                        "fpsLite" to it.frameRateLite,
                        "fps" to it.frameRate,
                        "framesCount" to it.framesCount,
                        "refreshRate" to it.refreshRate,
                        "hostName" to hostName,
                        "authState" to authorizeObservable.getAuthState(SyncStateLabels()),
                    )
                )
            }
        } ?: return
        analytics.reportEvent("synchronization_framerate", frameRate)
    }

    private fun scheduleFrameRateReport() {
        // Clearing earlier callbacks leaves at most one frame-rate report pending.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ reportFrameRate() }, 3000L)
    }

    companion object {
        /**
         * These are shared by every instance. A value of 0 means no start is waiting to be
         * reported.
         */
        private var coldStartTime: Long = 0L
        private var hotStartTime: Long = 0L

        fun storeColdStartTime(time: Long) {
            coldStartTime = time
        }

        fun storeHotStartTime(time: Long) {
            hotStartTime = time
        }
    }
}
