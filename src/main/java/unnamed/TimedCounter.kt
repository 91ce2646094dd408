/*
 * Timed value that also gives a millisecond timestamp and a count.
 */
package unnamed

interface TimedCounter : TimedValue {
    fun getTimestampMillis(): Long
    fun getCount(): Int
}
