/*
 * Sends thread list analytics across one cycle of opening, showing and closing. reportOpened
 * stores the source parameter, and buildEventParams copies it into later shown and closed events
 * along with the latest thread count. Only the first reportThreadCount after a reset sends a shown
 * event. reportClosed sends its event and then resets all state, so the next opening starts fresh.
 * Sending shown or closed before opened triggers a precondition failure unless preconditions are
 * disabled.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

import com.yandex.messaging.internal.authorized.sync.SyncManager

class ThreadListAnalyticsTracker(
    private val analytics: MessengerAnalytics,
    @Suppress("UnusedPrivateMember") private val syncManager: SyncManager,
    private val activity: AppCompatActivity
) {
    /**
     * Holds the opening parameters, and stays null until reportOpened runs and again after
     * reportClosed.
     */
    private var params: Map<String, Any>? = null
    /**
     * A value of -1 means no count is known yet, and buildEventParams leaves thread count out in
     * that case.
     */
    private var threadCount = -1
    private var shownReported = false

    fun reportThreadClicked(threadId: String) {
        analytics.reportEventParam("threadlist thread clicked", "thread id", threadId)
    }

    fun reportClosed() {
        analytics.reportEvent("threadlist closed", buildEventParams())
        params = null
        threadCount = -1
        shownReported = false
    }

    fun reportThreadCount(count: Int) {
        threadCount = count
        // Later counts still update threadCount for the closed event, but they send no new shown
        // event.
        if (!shownReported) {
            shownReported = true
            // Zero threads sends the separate empty event: count 0 sends threadlist shown empty
            // with thread count 0.
            if (count == 0) {
                analytics.reportEvent("threadlist shown empty", buildEventParams())
            } else {
                analytics.reportEvent("threadlist shown", buildEventParams())
            }
        }
    }

    fun reportOpened(arguments: ThreadListArguments) {
        val eventParams: Map<String, Any> = mapOf("source" to arguments.source.value)
        analytics.reportEvent("threadlist opened", eventParams)
        params = eventParams
    }

    private fun buildEventParams(): Map<String, Any> {
        val linkedHashMap = LinkedHashMap<String, Any>()
        // The local copy lets the mutable field smart-cast to non-null.
        val params = params
        if (params != null) {
            linkedHashMap.putAll(params)
        } else if (!Preconditions.isDisabled()) {
            Preconditions.fail("trying to report close without opening")
        }
        val count: Int = threadCount
        if (count >= 0) {
            linkedHashMap["thread count"] = count
        }
        return linkedHashMap
    }
}
