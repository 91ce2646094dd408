/*
 * Factory that makes an AnalyticsReporter for a given API key.
 */
package unnamed

interface AnalyticsReporterFactory {

    fun create(apiKey: String): AnalyticsReporter
}
