package com.yandex.quark.metrica

/** The analytics reporter the default metrica writes to (an outside analytics service). */
interface MetricaReporter {
    fun reportEvent(eventName: String, attributes: Map<String?, Any?>)
    fun reportEvent(eventName: String, attributes: String?)
    fun reportError(eventName: String, body: String?)
    fun reportError(eventName: String, body: String?, ex: Throwable)
    fun putAppEnvironmentValue(key: String, value: String?)
}
