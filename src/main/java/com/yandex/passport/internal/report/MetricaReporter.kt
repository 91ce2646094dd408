package com.yandex.passport.internal.report

import android.content.Context
import com.yandex.passport.common.analytics.AnalyticsHelper
import io.appmetrica.analytics.IReporterYandex

/**
 * The SDK's reports to the analytics reporter (CoreServicesModule binds it as the ReportListener):
 * an event with its params; an error as the `error` event with the throwable.
 */
internal class MetricaReporter(
    private val context: Context,
    private val paramsProvider: CommonParamsProvider,
    private val yandexReporter: IReporterYandex,
    private val analyticsHelper: AnalyticsHelper,
) : ReportListener {
    override fun reportEvent(eventName: String, params: Map<String, Any>) = yandexReporter.reportEvent(eventName, params)

    override fun reportError(error: ReportError) = yandexReporter.reportEvent("error", mapOf("error" to error.throwable.toString()))
}
