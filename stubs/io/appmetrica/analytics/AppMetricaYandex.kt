// Stand-in for AppMetrica's AppMetricaYandex (analytics service, not served): hands out one
// in-memory reporter per API key; nothing leaves the device.
package io.appmetrica.analytics

import android.content.Context

object AppMetricaYandex {
    private val reporters = HashMap<String, IReporterYandex>()
    private val mviEventsReporter = MviMetricsReporter()

    @JvmStatic
    fun getReporter(context: Context, apiKey: String): IReporterYandex = synchronized(reporters) {
        reporters.getOrPut(apiKey) {
            object : IReporterYandex {
                val events = ArrayList<String>()
                override fun resumeSession() {}
                override fun reportEvent(eventName: String, attributes: Map<String, Any?>?) {
                    events.add(eventName)
                }
                override fun reportError(message: String, error: Throwable?) {
                    events.add(message)
                }
            }
        }
    }

    @JvmStatic
    fun enableAnrMonitoring() {}

    /** No identifiers are issued here: the startup service is not reachable. */
    @JvmStatic
    fun getDeviceId(context: Context): String? = null

    @JvmStatic
    fun getUuid(context: Context): String? = null

    @JvmStatic
    fun reportStatboxEvent(eventName: String, attributes: Map<String, Any>?) {}

    /** The startup service is not reachable, so the request ends with a network error. */
    @JvmStatic
    fun requestStartupParams(context: Context, callback: IParamsCallback) {
        callback.onRequestError(IParamsCallback.Reason.NETWORK, null)
    }

    /** The screen-metrics (MVI) reporter: a plain one that sends nothing. */
    @JvmStatic
    fun getMviEventsReporter(): MviMetricsReporter = mviEventsReporter
}
