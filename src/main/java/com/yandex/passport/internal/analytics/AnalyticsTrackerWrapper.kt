package com.yandex.passport.internal.analytics

import io.appmetrica.analytics.IReporterYandex
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's analytics tracker over the host's reporter. Extensions added here put their values
 * into every event tracked while they are added.
 */
class AnalyticsTrackerWrapper(private val reporter: IReporterYandex) {

    private val extensions = CopyOnWriteArrayList<(MutableMap<String, String>) -> Unit>()

    fun addExtension(extension: (MutableMap<String, String>) -> Unit) {
        extensions.add(extension)
    }

    fun removeExtension(extension: (MutableMap<String, String>) -> Unit) {
        extensions.remove(extension)
    }

    fun trackNamedEvent(name: String, params: Map<String, String?>) {
        val extra = HashMap<String, String>()
        extensions.forEach { it(extra) }
        reporter.reportEvent(name, extra + params)
    }

    /** An exception the SDK caught, sent to the host's reporter as an error. */
    fun reportException(ex: Throwable) {
        reporter.reportError(ex.message ?: ex.javaClass.name, ex)
    }
}
