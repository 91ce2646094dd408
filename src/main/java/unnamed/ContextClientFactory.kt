/*
 * Factory that builds a new AppMetricaReporter for each API key, reusing the one Context it was
 * constructed with.
 */
package unnamed

import android.content.Context

class ContextClientFactory(private val context: Context) : AnalyticsReporterFactory {
    override fun create(apiKey: String): AnalyticsReporter {
        return AppMetricaReporter(context, apiKey)
    }
}
