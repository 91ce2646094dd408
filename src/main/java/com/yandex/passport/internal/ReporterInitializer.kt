package com.yandex.passport.internal

import com.yandex.passport.internal.report.HostReporter

/**
 * Registers the host app's reporter for the SDK's events.
 */
class ReporterInitializer(private val hostReporter: HostReporter) {
    fun initialize() {
        hostReporter.activate()
    }
}
