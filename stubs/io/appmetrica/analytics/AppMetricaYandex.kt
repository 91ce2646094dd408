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
            }
        }
    }

    /** The screen-metrics (MVI) reporter: a plain one that sends nothing. */
    @JvmStatic
    fun getMviEventsReporter(): MviMetricsReporter = mviEventsReporter
}
