package unnamed

open class ScaledIntervalProvider internal constructor(private val interval: Long) : IntervalProvider {
    override fun intervalFor(pollingIteration: Int): Long {
        // The delay is interval times the iteration (widened to Long), in interval's unit.
        return interval * pollingIteration.toLong()
    }
}
