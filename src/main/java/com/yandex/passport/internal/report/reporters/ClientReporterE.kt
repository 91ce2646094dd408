/*
 * Reports the experiments fetch outcomes through BaseReporter's reportEvent: a success with no
 * params, or an update or parse failure carrying its throwable as a ThrowableParam.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ExperimentsEvent
import com.yandex.passport.internal.report.ThrowableParam

/** The experiments fetch's reports (`ExperimentsEvent`): an update done or failed, a reply that did not read. */
internal class ClientReporterE(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    fun reportUpdateSuccess() = reportEvent(ExperimentsEvent.ExperimentsUpdateSuccess)

    /**
     * Update and parse failures have the same param shape and differ only in the event sent.
     */
    fun reportUpdateError(throwable: Throwable) = reportEvent(ExperimentsEvent.ExperimentsUpdateError, ThrowableParam(throwable))

    fun reportParseError(throwable: Throwable) = reportEvent(ExperimentsEvent.ExperimentsParseError, ThrowableParam(throwable))
}
