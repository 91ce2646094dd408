package com.yandex.quark.metrica

/** Makes the profile reporter for an API key. */
fun interface MetricaProfileReporterFactory {
    fun createProfileReporter(apiKey: String): MetricaProfileReporter
}
