/*
 * Reports scroll frame statistics from a RecyclerView as an analytics event under the configured
 * name. A FrameRateTracker is added to the view as a scroll listener. Each frame-rate result it
 * produces is sent with the host name and the current connection status.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

open class FrameRateReporter(
    private val eventName: String,
    private val context: Context,
    private val analytics: MessengerAnalytics,
    private val hostNameProvider: HostNameProvider,
    private val connectionStatusHolder: ConnectionStatusHolder,
) {
    /**
     * Fetched once, on the first report, and reused after that.
     */
    private val hostName by lazy { hostNameProvider.get() }

    fun attachFrameListener(recyclerView: RecyclerView) {
        // Each call adds another listener, so attaching twice to the same view doubles the events.
        recyclerView.addOnScrollListener(object : FrameRateTracker(context) {
            override fun onFrameRate(result: FrameRate) {
                analytics.reportEvent(
                    eventName,
                    mapOf(
                        "fps" to result.frameRate,
                        "fpsLite" to result.frameRateLite,
                        "framesCount" to result.framesCount,
                        "longFramesCount" to result.longFramesCount,
                        "criticalFramesCount" to result.criticalFramesCount,
                        "longestFrameTime" to result.longestFrameTime,
                        "refreshRate" to result.refreshRate,
                        "hostName" to hostName,
                        "connectionStatus" to connectionStatusHolder.status.analyticsName,
                    ),
                )
            }
        })
    }
}
