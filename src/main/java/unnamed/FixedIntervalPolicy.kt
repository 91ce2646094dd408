/*
 * Returns the same interval for every count, whatever the count is.
 */
package unnamed

open class FixedIntervalPolicy(private val interval: Long) : IntervalProvider {
    override fun intervalFor(count: Int) = interval
}
