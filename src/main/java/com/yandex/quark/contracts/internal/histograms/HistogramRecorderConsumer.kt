/*
 * Declares a single callback through which an implementer is handed the histogram recorder it
 * should use.
 */
package com.yandex.quark.contracts.internal.histograms

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.histograms.HistogramRecorder

@InternalApi
public interface HistogramRecorderConsumer {

    public fun setHistogramRecorder(histogramRecorder: HistogramRecorder)
}
