/*
 * Sealed log entries, each with a fixed value and an optional override.
 */
package unnamed

public sealed class LogEntry(public val logValue: String) {

    public object NoCall : LogEntry("no call")

    public open val logOverride: String? = null
}
