package unnamed

public class WeightedTimeFilter {
    public val previousChannel = StateFactory.create<Any>()

    public var previous: Long = 0L
        private set

    public val currentChannel = StateFactory.create<Any>()

    public var current: Long = 0L
        private set

    /** Weighs a new sample at a quarter against three quarters of a non-zero average. */
    private fun blend(sample: Long, average: Long): Long = if (average != 0L) {
        // Example: sample 100 and average 81 give 25 + 20*3 = 85, because each quarter truncates
        // before multiplying.
        sample / 4 + average / 4 * 3
    } else {
        sample
    }
}
