/*
 * Collects histogram snapshots as HistogramProto records, each carrying the prefixed name and that
 * name's hash. takeHistograms hands the whole batch out once and empties it. Bucket bounds are
 * written compactly: a max equal to the next bucket's min is nulled, and otherwise a min exactly
 * one below its own max is nulled.
 */
package unnamed

internal class HistogramEncoder {
    private val histograms: ArrayList<HistogramProto> = ArrayList()
    private val pendingBuckets: ArrayList<HistogramProto.Bucket> = ArrayList()

    fun addHistogram(histogramPrefix: String, histogramName: String, snapshot: HistogramSnapshot) {
        pendingBuckets.clear()
        val histogram = HistogramProto()
        histograms.add(histogram)
        histogram.name = histogramPrefix + histogramName
        histogram.nameHash = NameHasher.hash(histogram.name)
        // Sum is left unset when 0, and a bucket count is left unset when it is 1.
        if (snapshot.sum != 0L) {
            histogram.sum = snapshot.sum
        }
        histogram.totalCount = snapshot.totalCount
        val iterator = snapshot.bucketIterator()
        while (!iterator.isDone()) {
            val bucket = iterator.getMin()
            val max = iterator.getMax()
            val count = iterator.getCount()
            val writeBucket = HistogramProto.Bucket()
            pendingBuckets.add(writeBucket)
            writeBucket.min = bucket.toLong()
            writeBucket.max = max
            if (count != 1) {
                writeBucket.count = count.toLong()
            }
            iterator.next()
        }
        histogram.buckets = pendingBuckets.toTypedArray()
        pendingBuckets.clear()
        for (index in histogram.buckets.indices) {
            val bucket = histogram.buckets[index]
            val nextBucket = if (index + 1 < histogram.buckets.size) histogram.buckets[index + 1] else null
            // Example: buckets [0,1], [1,5] and [10,11] end up with the first max nulled, the
            // second unchanged and the third min nulled. nextBucket.min is read before that
            // bucket's own pass can null it.
            val ignoreMax = nextBucket != null && bucket.max == nextBucket.min
            if (ignoreMax) {
                bucket.max = null
            } else {
                val ignoreMin = bucket.max == bucket.min!! + 1
                if (ignoreMin) {
                    bucket.min = null
                }
            }
        }
    }

    fun takeHistograms(): Array<HistogramProto> {
        try {
            // The array is built before the finally block clears the list, so the caller gets
            // everything added since the last take.
            return histograms.toTypedArray()
        } finally {
            histograms.clear()
        }
    }
}
