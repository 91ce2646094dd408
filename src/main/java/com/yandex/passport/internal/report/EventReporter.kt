package com.yandex.passport.internal.report

import com.yandex.passport.internal.features.FeatureFlags

/**
 * Sends the SDK's analytics events to [sink], each with the session's common params added.
 * Event params win over common params of the same name. Nothing is sent while reporting is off.
 */
internal class EventReporter(
    private val sink: ReportListener,
    private val paramsProvider: CommonParamsProvider,
    private val features: FeatureFlags,
) {
    fun report(event: ReportEvent, params: Map<String, Any>) {
        if (!features.isEnabled()) return
        sink.reportEvent(event.fullName, paramsProvider.getCommonParams() + params)
    }
}
