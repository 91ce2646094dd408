/*
 * Fans log lines out to every registered sink in registration order. The list lock is held during
 * both registration and dispatch, so a slow sink delays other threads that log. isLoggable
 * consults only the severity filter and never the sinks.
 */
package unnamed

import com.yandex.div.logging.Severity

object LogDispatcher {
    private val listeners = ArrayList<LogSink2>()

    fun isLoggable(minLevel: Severity): Boolean {
        return SeverityFilter.isEnabled(minLevel)
    }

    fun addListener(listener: LogSink2) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun dispatch(priority: Int, tag: String, message: String) {
        synchronized(listeners) {
            listeners.forEach { logListener ->
                logListener.log(priority, tag, message)
            }
        }
    }
}
