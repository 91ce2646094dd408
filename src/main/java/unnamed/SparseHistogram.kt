/*
 * Records samples into a bucketed store under a lock. Snapshot drains the store into a new sample
 * set and adds that set to a running total. Because of this, the live count covers only samples
 * since the last snapshot. The companion reuses a histogram already registered under the name and
 * rejects one that is not sparse.
 */
package unnamed

class SparseHistogram(name: String) : Histogram(name) {
    private val lock = Any()

    /**
     * The store is keyed by a hash of the histogram name.
     */
    private val histogram = BucketedHistogram(HistogramNameHasher.hash(name))

    // Keeps total counts produced by this histogram: it is
    // needed because histogram itself gets drained by 'snapshot' operation.
    private val sumHistogram = BucketedHistogram(histogram.count)

    override fun recordValue(sampleValue: Int) {
        recordMultiple(sampleValue, 1)
    }

    override fun recordMultiple(sampleValue: Int, count: Int) {
        // Counts of zero or below are dropped without recording.
        if (count <= 0) return
        synchronized(lock) { histogram.record(sampleValue, count) }
    }

    override val count: Long
        get() = histogram.count

    override fun isValidRange(expectedMin: Int, expectedMax: Int, expectedBucketCount: Int): Boolean {
        // Reports every expected range as invalid, whatever the arguments.
        return false
    }

    override fun snapshot(): HistogramSamples {
        val snapshot: HistogramSamples = BucketedHistogram(count)
        synchronized(lock) {
            histogram.drainTo(snapshot)
            sumHistogram.add(snapshot)
        }
        return snapshot
    }

    companion object FACTORY {
        fun getOrRegister(manager: HistogramManager, name: String): Histogram {
            var histogram: Histogram? = manager.getHistogram(name)
            if (histogram == null) histogram = manager.register(SparseHistogram(name))
            // Throws IllegalStateException when the name is already held by another histogram
            // type.
            check(histogram is SparseHistogram) { "Already registered as non-sparse histogram" }
            return histogram
        }
    }
}
