package unnamed

import io.appmetrica.analytics.AppMetrica

/**
 * The drive code's analytics: events and errors go to AppMetrica. EnabledLocal is the reporter the
 * drive scan code names; `reporter` is the one the network code reports response errors to.
 */
object Analytics {

    interface Reporter {
        fun reportEvent(eventName: String, params: Map<String, Any?>)
        fun reportError(error: Throwable, eventName: String)
    }

    object EnabledLocal : Reporter {
        override fun reportEvent(eventName: String, params: Map<String, Any?>) {
            AppMetrica.reportEvent(eventName, params.filterValues { it != null }.mapValues { it.value!! })
        }

        override fun reportError(error: Throwable, eventName: String) {
            AppMetrica.reportError(eventName, error)
        }
    }

    val reporter: Reporter get() = EnabledLocal
}
