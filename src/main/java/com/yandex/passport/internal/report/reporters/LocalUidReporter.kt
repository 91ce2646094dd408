package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

/** Reports the local uid events (`LocalUidEvent`); gated by the uid reporting flag. */
internal class LocalUidReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override fun isEnabled(): Boolean = feature.isUidReportingEnabled()
}
