package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

/** Reports the experiments events (`ExperimentsEvent`) for the experiments holder. */
internal class ExperimentReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter)
