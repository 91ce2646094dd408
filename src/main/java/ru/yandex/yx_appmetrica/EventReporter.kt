/*
 * Declares a reporting contract for events, histograms, errors and device identifiers, plus one
 * shared fallback reporter, reached through Holder.defaultReporter, that overrides no member.
 */
package ru.yandex.yx_appmetrica

import io.appmetrica.analytics.plugins.PluginErrorDetails

// Every default implementation throws NotImplementedError; implementors override what they support.
interface EventReporter {
    fun logEvent(event: String, params: Map<String, Any>?) {
        TODO()
    }

    fun reportHistogram(
            key: String,
            channel: Int,
            histogramPrefix: String?,
            pulseVariations: Map<String, String>?
    ) {
        TODO()
    }

    val deviceId: String?
        get() = TODO()

    val uuid: String?
        get() = TODO()

    fun reportError(errorDetails: PluginErrorDetails, message: String?) {
        TODO()
    }

    fun reportError(identifier: String, message: String?, errorDetails: PluginErrorDetails?) {
        TODO()
    }

    fun reportEvent(event: String, params: Map<String, Any>?) {
        TODO()
    }

    companion object Holder {
        /**
         * Built once with the companion object, so every read of defaultReporter returns this same
         * instance.
         */
        private val DEFAULT_REPORTER: EventReporter = DefaultReporter()

        val defaultReporter: EventReporter
            get() = DEFAULT_REPORTER
    }

    /**
     * Because it overrides nothing, reading deviceId or uuid on it throws instead of returning
     * null.
     */
    private class DefaultReporter : EventReporter {}
}
