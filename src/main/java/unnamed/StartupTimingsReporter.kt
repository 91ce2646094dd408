/*
 * Hooks a draw listener onto an activity's window. On each draw it records the draw with
 * StartupTimings and decides whether to stop listening and send a cold-start report. attach must
 * be called to start. The listener then removes itself through runOnMainThread once StartupTimings
 * reports either not started or finished. Only the finished case sends the report, both as an
 * analytics event and as a log entry.
 */
package unnamed

import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity

internal class StartupTimingsReporter(
    private val activity: AppCompatActivity,
    private val analytics: MessengerAnalytics,
    private val appUpdateDetector: AppUpdateDetector,
) {

    /**
     * Kept in a field so the same instance can be removed later, because a fresh lambda would not
     * match the registered one.
     */
    private val drawListener = ViewTreeObserver.OnDrawListener {
        checkStartupState()
    }

    fun attach() {
        findViewTreeObserver()?.addOnDrawListener(drawListener)
    }

    private fun findViewTreeObserver(): ViewTreeObserver? {
        // A dead observer is skipped, so attach and removal then do nothing.
        return activity.window.decorView.viewTreeObserver
            .takeIf { it.isAlive }
    }

    private fun checkStartupState() {
        StartupTimings.recordDraw()

        when {
            // When timing has not started, listening stops without a report.
            StartupTimings.isNotStarted() -> scheduleReport()
            StartupTimings.isStartupFinished() -> {
                scheduleReport()
                reportColdStartup()
            }
        }
    }

    private fun reportColdStartup() {
        // A null report returns before reportFullyDrawn or any event is sent.
        val r = StartupTimings.getReport() ?: return
        activity.reportFullyDrawn()

        val isFirstStart = appUpdateDetector.isFirstStart()

        analytics.reportEvent(
            "app_startup_cold",
            mapOf(
                "is_first_start" to isFirstStart,
                "component" to r.component.value,
                "source" to r.source.name,
                "screen" to r.screen.value,
                "has_ttfd" to r.hasTtfd,
                "restored" to r.restored,

                "activity_create" to r.activityCreate,
                "first_drawn" to r.firstDrawn,
                "screen_drawn" to r.screenDrawn,
                "content_drawn" to r.contentDrawn,

                "activity_create_diff" to r.activityCreateDiff,
                "first_drawn_diff" to r.firstDrawnDiff,
                "screen_drawn_diff" to r.screenDrawnDiff,
                "content_drawn_diff" to r.contentDrawnDiff
            )
        )

        Logger.log(
            "StartupTimingsReporter",
            """

                🚀 app_startup_cold 🚀
                  is_first_start = ${isFirstStart}
                  component      = ${r.component.value}
                  source         = ${r.source.name}
                  screen         = ${r.screen.value}
                  has_ttfd       = ${r.hasTtfd}
                  restored       = ${r.restored}

                  activity       = ${r.activityCreate}
                  first_drawn    = ${r.firstDrawn}
                  screen_drawn   = ${r.screenDrawn}
                  content_drawn  = ${r.contentDrawn}

                  activity_diff  = ${r.activityCreateDiff}
                  first_diff     = ${r.firstDrawnDiff}
                  screen_diff    = ${r.screenDrawnDiff}
                  content_diff   = ${r.contentDrawnDiff}

            """.trimIndent()
        )
    }

    private fun scheduleReport() {
        // Goes through runOnMainThread rather than removing the listener directly, because
        // Android's ViewTreeObserver throws if an OnDrawListener is removed inside onDraw.
        runOnMainThread { removeDrawListener() }
    }

    private fun removeDrawListener() {
        val vto = findViewTreeObserver() ?: return
        vto.removeOnDrawListener(drawListener)
    }
}
