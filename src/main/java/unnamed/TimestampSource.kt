/*
 * Supplies a Long timestamp through one read-only property, so any implementation can provide the
 * time.
 */
package unnamed

interface TimestampSource {
    val timestamp: Long
}
