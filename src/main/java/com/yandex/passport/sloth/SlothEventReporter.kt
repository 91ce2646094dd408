package com.yandex.passport.sloth

import com.yandex.passport.sloth.dependencies.ReportDelegate

/**
 * The web sign-in engine's reports, handed to the SDK's [ReportDelegate].
 */
class SlothEventReporter(private val delegate: ReportDelegate) {
    fun report(event: SlothMetricaEvent) = delegate.reportEvent(event)

    fun reportError(throwable: Throwable) = delegate.reportError(throwable)
}
