/*
 * Holds known flag logs by key and applies a map of exposed ones, reporting a Boolean.
 */
package unnamed

interface FlagLogSource {
    var knownFlagLogs: Map<String, FlagLogValues<String>>

    fun applyExposedFlagLogs(exposedFlagLogs: Map<String, String>): Boolean
}
