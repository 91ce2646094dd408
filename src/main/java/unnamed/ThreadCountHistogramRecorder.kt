/*
 * Records thread counts into histograms that are created lazily per name and cached for reuse.
 */
package unnamed

class ThreadCountHistogramRecorder {

    // Кэш созданных гистограмм по имени
    private val histograms = androidx.collection.ArrayMap<String, Histogram>()

    private fun getOrCreateHistogram(histogramName: String): Histogram {
        return histograms[histogramName] ?: HistogramFactory.create(
            histogramName,
            1,
            300,
            50
        ).also {
            histograms[histogramName] = it
        }
    }

    fun recordThreadCount(histogramName: String, threadCount: Int) {
        // A .ThreadCount suffix is added to the name, so recording under "A" uses the histogram
        // "A.ThreadCount".
        getOrCreateHistogram("$histogramName.ThreadCount").add(threadCount)
    }
}
