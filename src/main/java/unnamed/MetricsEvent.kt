/*
 * A named metrics event with string data and a time that defaults to the current wall-clock
 * milliseconds.
 */
package unnamed

class MetricsEvent @JvmOverloads constructor(
        val name: String,
        val data: Map<String, String>,
        val time: Long = System.currentTimeMillis()
) {
    // The event time takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetricsEvent) return false
        return name == other.name && data == other.data
    }

    /**
     * Uses the same fields as equals, so events that differ only in time have the same hash.
     */
    override fun hashCode(): Int = name.hashCode() * 31 + data.hashCode()
}
