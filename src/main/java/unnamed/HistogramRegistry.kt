/*
 * Keeps one process-wide registry that groups histograms and bucket ranges into separate stores,
 * one per string key, and deduplicates both. Every public call goes through the companion, which
 * takes one shared lock, creates the singleton on first use and then the store for the key.
 * Interning returns whichever object was registered first, so callers must use the returned
 * instance. Snapshots hand a store's histograms to the SnapshotManager sorted by name.
 */
package unnamed

import androidx.collection.ArrayMap

class HistogramRegistry private constructor() {
    private class HistogramStore {
        private val histogramsByName = ArrayMap<String, Histogram>()
        /**
         * Each key maps to itself, so a lookup with an equal BucketRanges returns the first
         * instance stored.
         */
        private val rangesInterned = ArrayMap<BucketRanges, BucketRanges>()

        fun getHistogram(name: String): Histogram? {
            return histogramsByName[name]
        }

        fun getHistograms(): Array<Histogram> {
            val histograms = ArrayList<Histogram>(histogramsByName.size)
            for (i in 0 until histogramsByName.size) {
                histograms.add(histogramsByName.valueAt(i))
            }
            return histograms.toTypedArray()
        }

        fun saveSnapshot(snapshotManager: SnapshotManager) {
            snapshotManager.save(sortHistograms(getHistograms()))
        }

        /**
         * Histograms are matched only by name; a later histogram with an existing name is not
         * stored and the earlier one is returned.
         */
        fun internHistogram(histogram: Histogram): Histogram {
            val existingHistogram = histogramsByName[histogram.getName()]
            if (existingHistogram == null) {
                histogramsByName.put(histogram.getName(), histogram)
                return histogram
            }
            return existingHistogram
        }

        fun internRanges(ranges: BucketRanges): BucketRanges {
            val existingRanges = rangesInterned[ranges]
            if (existingRanges == null) {
                rangesInterned.put(ranges, ranges)
                return ranges
            }
            return existingRanges
        }
    }

    private val previous: HistogramRegistry? = instance
    private val storesByKey = ArrayMap<String, HistogramStore>()

    /**
     * The constructor registers itself, which is why ensureInstance can ignore the object it
     * creates.
     */
    init {
        instance = this
    }

    companion object {
        private val nameComparator = Comparator<Histogram> { a, b ->
            a.getName().compareTo(b.getName())
        }

        private val lock = Any()

        private var instance: HistogramRegistry? = null

        private fun ensureInstance() {
            if (instance != null) {
                return
            }
            HistogramRegistry()
        }

        /**
         * Callers must hold the lock and have called ensureInstance first, since instance is
         * dereferenced with !!.
         */
        private fun getStore(key: String): HistogramStore {
            if (!instance!!.storesByKey.containsKey(key)) {
                instance!!.storesByKey.put(key, HistogramStore())
            }
            return instance!!.storesByKey[key]!!
        }

        fun getHistogram(key: String, name: String): Histogram? {
            synchronized(lock) {
                ensureInstance()
                return getStore(key).getHistogram(name)
            }
        }

        fun saveHistograms(key: String, snapshotManager: SnapshotManager) {
            synchronized(lock) {
                ensureInstance()
                getStore(key).saveSnapshot(snapshotManager)
            }
        }

        fun internHistogram(key: String, histogram: Histogram): Histogram {
            synchronized(lock) {
                ensureInstance()
                return getStore(key).internHistogram(histogram)
            }
        }

        fun internRanges(key: String, ranges: BucketRanges): BucketRanges {
            // Validation runs before the lock is taken and before any store is touched.
            ranges.validate()
            synchronized(lock) {
                ensureInstance()
                return getStore(key).internRanges(ranges)
            }
        }

        /**
         * Sorts in place and returns the same array, so names "b", "a" become "a", "b" in the
         * caller's array too.
         */
        fun sortHistograms(histograms: Array<Histogram>): Array<Histogram> {
            histograms.sortWith(nameComparator)
            return histograms
        }

    }
}
