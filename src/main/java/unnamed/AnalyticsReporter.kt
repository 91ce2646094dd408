/*
 * Contract for reporting named events with optional parameter maps, and errors.
 */
package unnamed

interface AnalyticsReporter {
    fun reportEvent(event: Pair<String, Map<String, Any?>?>)
    fun reportError(name: String?, e: Throwable?)
}
