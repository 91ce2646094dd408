// Stand-in for AppMetrica's configuration builders (analytics service, not served): they keep
// the values given.
package io.appmetrica.analytics

import android.content.Context

/**
 * This stub only keeps the builder's values in a map, and AppMetrica.activate reads just the
 * data-sending flag from it; the other settings change nothing here, unlike AppMetrica, which
 * applies them.
 */
class AppMetricaYandexConfig private constructor(val apiKey: String, val values: Map<String, Any?>) {
    val dataSendingEnabled: Boolean? get() = values["dataSendingEnabled"] as Boolean?

    class Builder internal constructor(private val apiKey: String) {
        private val values = LinkedHashMap<String, Any?>()
        fun withPulseConfig(config: PulseConfig) = apply { values["pulseConfig"] = config }
        fun withAppVersion(version: String) = apply { values["appVersion"] = version }
        fun withAppBuildNumber(number: Int) = apply { values["appBuildNumber"] = number }
        fun withDataSendingEnabled(enabled: Boolean) = apply { values["dataSendingEnabled"] = enabled }
        fun withMaxReportsCount(count: Int) = apply { values["maxReportsCount"] = count }
        fun withDispatchPeriodSeconds(seconds: Int) = apply { values["dispatchPeriodSeconds"] = seconds }
        fun withMaxReportsInDatabaseCount(count: Int) = apply { values["maxReportsInDatabaseCount"] = count }
        fun withLogs() = apply { values["logs"] = true }
        fun build() = AppMetricaYandexConfig(apiKey, values.toMap())
    }

    companion object {
        @JvmStatic
        fun newInternalConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

class PulseConfig private constructor(val histogramPrefix: String, val values: Map<String, Any?>, val variations: Map<String, String>) {
    class Builder internal constructor(private val histogramPrefix: String) {
        private val values = LinkedHashMap<String, Any?>()
        private val variations = LinkedHashMap<String, String>()
        fun withChannelId(channelId: Int) = apply { values["channelId"] = channelId }
        fun addVariation(name: String, value: String) = apply { variations[name] = value }
        fun withCpuMonitoringForegroundInterval(intervalMs: Long) = apply { values["fgIntervalMs"] = intervalMs }
        fun withCpuMonitoringBackgroundInterval(intervalMs: Long) = apply { values["bgIntervalMs"] = intervalMs }
        fun withMviConfig(config: MviConfig) = apply { values["mviConfig"] = config }
        fun withUploadUrl(url: String) = apply { values["uploadUrl"] = url }
        fun build() = PulseConfig(histogramPrefix, values.toMap(), variations.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context, histogramPrefix: String) = Builder(histogramPrefix)
    }
}

class MviConfig private constructor(val timestamp: MviTimestamp) {
    class Builder(private val timestamp: MviTimestamp) {
        fun build() = MviConfig(timestamp)
    }
}

class ReporterConfig private constructor(val apiKey: String, val logs: Boolean, val sessionTimeout: Int?) {
    class Builder internal constructor(private val apiKey: String) {
        private var logs = false
        private var sessionTimeout: Int? = null
        fun withLogs() = apply { logs = true }
        fun withSessionTimeout(seconds: Int) = apply { sessionTimeout = seconds }
        fun build() = ReporterConfig(apiKey, logs, sessionTimeout)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

/** The startup identifiers request's callback. */
interface IParamsCallback {
    fun onReceive(result: Result?)
    fun onRequestError(reason: Reason?, result: Result?)

    /**
     * No Result is built in these stubs: requestStartupParams always ends with a network error.
     */
    class Result(
        val uuid: String,
        val deviceId: String,
        val deviceIdHash: String,
        val reportUrl: String,
        val getUrl: String,
    )

    enum class Reason { UNKNOWN, NETWORK, INVALID_RESPONSE }
}
