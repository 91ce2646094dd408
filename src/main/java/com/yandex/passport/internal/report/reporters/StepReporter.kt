/*
 * Sends five parameterless step events through reportEvent, one per method, with isEnabled taken
 * from the step reporting flag. Nothing here enforces an order among start, skip, end, finish and
 * failure.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.StepEvent

internal class StepReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override fun isEnabled() = feature.isStepReportingEnabled()

    fun reportStepStart() = reportEvent(
        StepEvent.Start,
    )

    fun reportStepSkip() = reportEvent(
        StepEvent.Skip,
    )

    fun reportStepEnd() = reportEvent(
        StepEvent.End,
    )

    fun reportStepFinish() = reportEvent(
        StepEvent.Finish,
    )

    fun reportStepFailure() = reportEvent(
        StepEvent.Failure,
    )
}
