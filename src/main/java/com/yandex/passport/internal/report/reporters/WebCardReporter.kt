package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

/** The web card's reports, over the event reporter and the feature flags. */
internal class WebCardReporter(
    eventReporter: EventReporter,
    features: FeatureFlags,
) : BaseReporter(eventReporter)
