/*
 * Tracks time since the last reset on a monotonic clock and reports that idle time when a request
 * starts. A report is sent only if the network is connected, the request needs a connection and at
 * most one minute has passed. Both public methods call dispatchers.checkThread first.
 */
package unnamed

import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeSource

import com.yandex.messaging.internal.net.NetworkManager

internal class RtmTimeoutTracker(
    private val rtmReporter: MessengerRtmReporter,
    private val dispatchers: CoroutineDispatchers,
    private val networkManager: NetworkManager,
) {

    companion object {
        private val IDLE_TIMEOUT = 1.minutes
    }

    /**
     * Starts at construction, so requests made before the first reset measure from creation.
     */
    private var lastActionMark = TimeSource.Monotonic.markNow()

    private fun checkIdleState(connectionRequired: Boolean) {
        val elapsed = lastActionMark.elapsedNow()

        if (elapsed <= IDLE_TIMEOUT && connectionRequired) {
            rtmReporter.reportIdleTime(elapsed.inWholeMilliseconds)
        }
    }

    fun reset() {
        dispatchers.checkThread()
        lastActionMark = TimeSource.Monotonic.markNow()
    }

    fun onRequestStarted(connectionRequired: Boolean) {
        dispatchers.checkThread()

        if (networkManager.isConnected) {
            checkIdleState(connectionRequired)
        }
    }
}
