package com.yandex.passport.internal.report

import android.content.Context
import io.appmetrica.analytics.IReporterYandex

/**
 * Sends the SDK's events to the host app's analytics reporter.
 */
class HostReporter(private val context: Context, private val reporter: IReporterYandex) {
    fun activate() {
        reporter.resumeSession()
    }

    fun report(event: String, params: Map<String, Any?>) {
        reporter.reportEvent(event, params)
    }
}
