/*
 * A histogram recorder whose every record method returns Unit without touching its arguments, so
 * all samples passed to it are discarded; it fits wherever a HistogramRecorder is required but
 * nothing should be recorded.
 */
package com.yandex.quark.contracts.internal.histograms

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.histograms.HistogramRecorder
import java.util.concurrent.TimeUnit

@InternalApi
public class NullHistogramRecorder : HistogramRecorder {

    override fun recordBooleanHistogram(name: String, sample: Boolean) = Unit
    override fun recordCountHistogram(name: String, sample: Int) = Unit
    override fun recordEnumeratedHistogram(name: String, sample: Int, boundary: Int) = Unit
    override fun recordMemoryKBHistogram(name: String, sizeInKB: Int) = Unit
    override fun recordTimesHistogram(name: String, duration: Long, timeUnit: TimeUnit) = Unit
}
