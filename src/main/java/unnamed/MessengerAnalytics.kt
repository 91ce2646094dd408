package unnamed

import android.util.Log
import io.appmetrica.analytics.RtmErrorEvent

/** The messenger's analytics sink: named events with parameters, errors, user properties. */
interface MessengerAnalytics {
    fun reportEvent(event: String, params: Map<String, Any?>)

    fun reportError(message: String, error: Throwable)

    fun setUserProperty(key: String, value: String?) = reportEvent("user property", mapOf(key to value))

    fun reportEvent(event: String) = reportEvent(event, emptyMap())

    fun reportEvent(event: String, key: String, value: Any?) = reportEvent(event, mapOf(key to value))

    fun reportSingleParamEvent(event: String, key: String, value: Any?) = reportEvent(event, key, value)

    fun reportEventParam(event: String, key: String, value: Any?) = reportEvent(event, key, value)

    /** Parameters as alternating keys and values. */
    fun reportEvent(event: String, vararg keysAndValues: Any?) =
        reportEvent(event, keysAndValues.toList().chunked(2).associate { it[0] as String to it.getOrNull(1) })

    fun reportValue(event: String, value: Any?) = reportEvent(event, "value", value)

    /** Writes the throwable to the log under the event's name. */
    fun logThrowable(event: String, throwable: Throwable) {
        Log.e(event, throwable.message, throwable)
    }

    /** An RTM (real-time monitoring) event: the event with its level among the parameters. */
    fun reportRtmEvent(event: String, level: RtmErrorEvent.ErrorLevel, params: Map<String, Any?>?) =
        reportEvent(event, (params ?: emptyMap()) + ("level" to level.name))
}

/**
 * Called once the SDK has started (SdkComponentHolder). The SDK's analytics go to the host's event
 * sink, which needs no start: nothing to do.
 */
fun MessengerAnalytics.initialize() = Unit
