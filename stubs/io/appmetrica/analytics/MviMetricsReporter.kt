// Stand-in for AppMetrica's MviMetricsReporter (analytics service, not served): screen start-up metrics.
// A plain reporter: it takes each call and sends nothing.
package io.appmetrica.analytics

import android.os.Bundle

class MviMetricsReporter internal constructor() {
    enum class StartupType { COLD, WARM, HOT }

    fun onCreate(
        screen: MviScreen,
        savedInstanceState: Bundle?,
        timestamp: MviTimestamp,
        startupType: StartupType,
        delayedReporting: Boolean,
    ) {}

    fun onStart(screen: MviScreen, timestamp: MviTimestamp) {}

    fun onStop(screen: MviScreen) {}

    fun onDestroy(screen: MviScreen) {}

    fun onTouchEvent(screen: MviScreen, event: MviTouchEvent) {}

    fun onFirstFrameDrawn(screen: MviScreen, timestamp: MviTimestamp) {}

    fun onFullyDrawn(screen: MviScreen, timestamp: MviTimestamp) {}

    fun confirmReporting(screen: MviScreen, suffixes: List<String>) {}
}
