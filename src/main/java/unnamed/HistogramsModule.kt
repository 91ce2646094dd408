package unnamed

import com.yandex.div.core.dagger.DivHistogramsModuleKt

object HistogramsModule {

    /**
     * Reporter creation is delegated to the div histograms module helper.
     */
    fun provideHistogramReporter(histogramReporterDelegate: HistogramRecorder3): HistogramReporter {
        return DivHistogramsModuleKt.a(histogramReporterDelegate)
    }
}
