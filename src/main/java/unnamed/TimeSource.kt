/*
 * Provides two clocks: now() as a CombinedTimestamp and elapsedRealtime() as a Long.
 */
package unnamed

interface TimeSource {
    fun now(): CombinedTimestamp
    fun elapsedRealtime(): Long
}
