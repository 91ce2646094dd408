/*
 * Bundles the reporter factory with a profile reporter factory that, when omitted, defaults to one
 * producing no-op reporters.
 */
package com.yandex.quark.metrica.impl

import com.yandex.quark.metrica.MetricaProfileReporterFactory
import com.yandex.quark.metrica.MetricaReporterFactory

data class DefaultMetricaArgs @JvmOverloads constructor(
    val reporterFactory: MetricaReporterFactory,
    val profileReporterFactory: MetricaProfileReporterFactory = NullMetricaProfileReporterFactory()
)
