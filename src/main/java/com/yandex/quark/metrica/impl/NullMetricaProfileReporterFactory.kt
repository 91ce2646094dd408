/*
 * Gives a new no-op profile reporter for any API key without reading the key; DefaultMetricaArgs
 * uses it by default.
 */
package com.yandex.quark.metrica.impl

import com.yandex.quark.metrica.MetricaProfileReporter
import com.yandex.quark.metrica.MetricaProfileReporterFactory

internal class NullMetricaProfileReporterFactory : MetricaProfileReporterFactory {
    override fun createProfileReporter(apiKey: String) : MetricaProfileReporter = NullMetricaProfileReporter()
}
