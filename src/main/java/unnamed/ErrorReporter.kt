package unnamed

import android.util.Log
import io.appmetrica.analytics.RtmErrorEvent

class ErrorReporter(private val analytics: MessengerAnalytics) {
    /**
     * Each throwable is both logged and sent as an error report.
     */
    fun reportThrowable(eventName: String, throwable: Throwable) {
        analytics.logThrowable(eventName, throwable)
        analytics.reportError(eventName, throwable)
    }

    /**
     * The same name and params go out as an ERROR-level RTM event and as an ordinary event; null
     * params reach the RTM event as they are and the ordinary event as no params.
     */
    fun reportErrorEvent(eventName: String, params: Map<String, Any>? = null) {
        analytics.reportRtmEvent(eventName, RtmErrorEvent.ErrorLevel.ERROR, params)
        analytics.reportEvent(eventName, params ?: emptyMap())
    }

    fun reportInfoEvent(eventName: String, params: Map<String, Any>?) {
        analytics.reportRtmEvent(eventName, RtmErrorEvent.ErrorLevel.INFO, params)
        analytics.reportEvent(eventName, params ?: emptyMap())
    }

    companion object {
        private const val TAG = "ErrorReporter"

        /** A fault that should never happen: logged as an error. */
        @JvmStatic
        fun report(throwable: Throwable) {
            AppLog.error(TAG, throwable.toString(), throwable)
        }

        /** A fault the caller handles: logged as an error when [isFatal], else as a warning. */
        @JvmStatic
        fun record(throwable: Throwable, isFatal: Boolean) {
            if (isFatal) AppLog.error(TAG, throwable.toString(), throwable) else Log.w(TAG, throwable)
        }
    }
}
