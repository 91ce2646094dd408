/*
 * Builds a HistogramReporter by wrapping the given delegate with the div library's
 * createHistogramReporter.
 */
package unnamed

import com.yandex.div.core.dagger.createHistogramReporter
import com.yandex.div.histogram.HistogramReporter

object HistogramsModule {

    fun provideHistogramReporter(histogramReporterDelegate: HistogramReporterDelegate): HistogramReporter {
        return createHistogramReporter(histogramReporterDelegate)
    }
}
