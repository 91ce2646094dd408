package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

internal open class FrameRateReporter(
    private val eventName: String,
    private val context: Context,
    private val analytics: Analytics2,
    private val hostNameProvider: HostNameProvider,
    private val connectionStatusHolder: ConnectionStatusHolder,
) {
    /**
     * Resolved once, on the first report, then reused for every later event.
     */
    private val hostName by lazy { hostNameProvider.getHostName() }

    /**
     * Every reported frame-rate result becomes one analytics event named eventName.
     */
    fun attachFrameListener(recyclerView: RecyclerView) {
        recyclerView.w(object : FrameRateTracker(context) {
            override fun onFrameRate(result: FrameRate) {
                // Connection status is read at each report, unlike hostName, so it reflects the
                // moment of measurement.
                analytics.reportEvent(
                    eventName,
                    mapOf(
                        "fps" to result.getFrameRate(),
                        "fpsLite" to result.getFrameRateLite(),
                        "framesCount" to result.getFramesCount(),
                        "longestFrameTime" to result.getLongestFrameTime(),
                        "criticalFramesCount" to result.getCriticalFramesCount(),
                        "longestFrameTime" to result.getLongestFrameTime(),
                        "refreshRate" to result.getRefreshRate(),
                        "hostName" to hostName,
                        "connectionStatus" to connectionStatusHolder.status.analyticsName,
                    ),
                )
            }
        })
    }
}
