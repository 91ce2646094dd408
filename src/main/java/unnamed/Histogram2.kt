/*
 * Builds histograms with evenly spaced buckets. createHistogram validates the parameters and
 * passes the checked minimum, maximum and bucket count to Builder. Builder supplies the
 * BucketedHistogram builder with ranges one slot longer than the bucket count, filled by
 * fillRanges, and with a Histogram2 for those ranges.
 */
package unnamed

open class Histogram2(name: String, ranges: BucketRanges) : BucketedHistogram(name, ranges) {
    companion object {
        fun createHistogram(
            manager: HistogramManager,
            name: String,
            minimum: Int,
            maximum: Int,
            bucketCount: Int
        ): Histogram {
            val histogram = BucketedHistogram.createParameters(name, minimum, maximum, bucketCount)
            histogram.validate()
            return Builder(
                name,
                histogram.minimum(),
                histogram.maximum(),
                histogram.bucketCount()
            ).build(manager)
        }

        // Spreads the bucket boundaries evenly between minimum and maximum.
        fun fillRanges(minimum: Int, maximum: Int, ranges: BucketRanges) {
            val min = minimum.toDouble()
            val max = maximum.toDouble()
            val bucketCount = ranges.bucketCount()
            for (i in 1 until bucketCount) {
                // Linear interpolation over indices 1 to n-1, with n = ranges.bucketCount(): index
                // 1 gets minimum and index n-1 gets maximum. For minimum 0, maximum 30 and n 5, it
                // sets 0, 10, 20, 30. Adding 0.5 before toInt rounds non-negative values to the
                // nearest integer. Dividing by n-2 needs n of at least three.
                val rangeMin = (min * (bucketCount - 1 - i) + max * (i - 1)) / (bucketCount - 2)
                ranges.set(i, (rangeMin + 0.5).toInt())
            }
            ranges.set(ranges.bucketCount(), Int.MAX_VALUE)
            ranges.finish()
        }
    }

    class Builder(name: String, minimum: Int, maximum: Int, bucketCount: Int) :
        BucketedHistogram.Builder(name, Histogram2::class.java, minimum, maximum, bucketCount) {
        override fun withRanges(ranges: BucketRanges): Histogram2 {
            return Histogram2(name(), ranges)
        }

        override fun createRanges(): BucketRanges {
            val ranges = BucketRanges(bucketCount() + 1)
            fillRanges(minimum(), maximum(), ranges)
            return ranges
        }
    }
}
