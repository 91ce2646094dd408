/*
 * Forwards the sign-in engine's errors, analytics events and custom events to the app's
 * ReportListener, and sends nothing while the sloth reporting feature is off. The feature is read
 * on every call rather than once, so switching it takes effect on the next report.
 */
package com.yandex.passport.internal.sloth

import android.util.Log
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportListener
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.dependencies.ReportDelegate
import java.io.IOException

internal class SlothReporter(
    private val reporter: ReportListener,
    private val reportingFeature: FeatureFlags,
) : ReportDelegate {

    private val isReportingEnabled: Boolean
        get() = reportingFeature.isSlothReportingEnabled

    override fun reportError(throwable: Throwable) {
        if (!isReportingEnabled) return
        val payload = LinkedHashMap<String, String>()

        // I/O errors are reported without a stack trace.
        if (throwable !is IOException) {
            payload["error"] = Log.getStackTraceString(throwable)
        }
        // A null message becomes an empty string, because the payload map holds only non-null
        // strings; every error goes out under the single event name show_unknown_error.
        payload["message"] = throwable.message ?: ""

        reporter.reportEvent("show_unknown_error", payload)
    }

    override fun reportEvent(event: SlothMetricaEvent) {
        if (!isReportingEnabled) return
        // The event name is the fixed prefix joined to the event type's value, so a type whose
        // value is X is reported as sloth.reportWebAmEvent.X.
        reporter.reportEvent("sloth.reportWebAmEvent." + event.type.value, event.params)
    }

    override fun reportCustomEvent(identifier: String, params: Map<String, String>?) {
        if (!isReportingEnabled) return
        // Null params are sent as an empty map, because the listener is always given a non-null
        // map.
        reporter.reportEvent(identifier, params ?: emptyMap())
    }
}
