package com.yandex.quark.metrica

/** Makes the analytics reporter for an API key. */
fun interface MetricaReporterFactory {
    fun create(apiKey: String): MetricaReporter
}
