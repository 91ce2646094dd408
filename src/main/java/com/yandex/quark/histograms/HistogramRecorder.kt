/*
 * Declares the recorder for enumerated, count, timing, memory, and boolean histogram samples, each
 * identified by a histogram name.
 */
package com.yandex.quark.histograms

import java.util.concurrent.TimeUnit

interface HistogramRecorder {

    fun recordEnumeratedHistogram(name: String, sample: Int, boundary: Int)

    fun recordCountHistogram(name: String, sample: Int)
    fun recordTimesHistogram(name: String, duration: Long, timeUnit: TimeUnit)

    fun recordMemoryKBHistogram(name: String, sizeInKB: Int)

    fun recordBooleanHistogram(name: String, sample: Boolean)
}
