/*
 * Holds histogram samples recorded before a real recorder is available and later passes them on to
 * it. Each record method reads the volatile target: if none is set, it stores a value object
 * carrying its arguments in a concurrent deque; otherwise it forwards the call directly. Calling
 * initialize sets the target and then drains the deque from the front, so buffered samples reach
 * the target in the order they were recorded.
 */
package com.yandex.quark.contracts.internal.histograms

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.histograms.HistogramRecorder
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit

@InternalApi
public class BufferingHistogramRecorder : HistogramRecorder {

    /**
     * Unbounded FIFO of pending samples: appended at the tail while no target is set, and drained
     * from the head by sendBufferedHistograms.
     */
    private val histogramBuffer = ConcurrentLinkedDeque<Histogram>()
    /**
     * Null until initialize is called; volatile so that a recorder set on one thread is seen by
     * record calls on other threads.
     */
    @Volatile
    private var histogramRecorder: HistogramRecorder? = null

    override fun recordBooleanHistogram(name: String, sample: Boolean) {
        // Every record method follows this pattern: forward when a target exists, otherwise buffer
        // a matching Histogram for later replay.
        if (histogramRecorder != null) {
            histogramRecorder!!.recordBooleanHistogram(name, sample)
        } else {
            histogramBuffer.add(Histogram.BooleanHistogram(name, sample))
        }
    }

    override fun recordCountHistogram(name: String, sample: Int) {
        if (histogramRecorder != null) {
            histogramRecorder!!.recordCountHistogram(name, sample)
        } else {
            histogramBuffer.add(Histogram.CountHistogram(name, sample))
        }
    }

    override fun recordEnumeratedHistogram(name: String, sample: Int, boundary: Int) {
        if (histogramRecorder != null) {
            histogramRecorder!!.recordEnumeratedHistogram(name, sample, boundary)
        } else {
            histogramBuffer.add(Histogram.EnumeratedHistogram(name, sample, boundary))
        }
    }

    override fun recordMemoryKBHistogram(name: String, sizeInKB: Int) {
        if (histogramRecorder != null) {
            histogramRecorder!!.recordMemoryKBHistogram(name, sizeInKB)
        } else {
            histogramBuffer.add(Histogram.MemoryKBHistogram(name, sizeInKB))
        }
    }

    override fun recordTimesHistogram(name: String, duration: Long, timeUnit: TimeUnit) {
        if (histogramRecorder != null) {
            histogramRecorder!!.recordTimesHistogram(name, duration, timeUnit)
        } else {
            histogramBuffer.add(Histogram.TimesHistogram(name, duration, timeUnit))
        }
    }

    /**
     * The field is set before draining because replay goes through the public record methods,
     * which forward only once the target is non-null; in the reverse order each polled entry would
     * be put back into the buffer.
     */
    public fun initialize(histogramRecorder: HistogramRecorder) {
        this.histogramRecorder = histogramRecorder
        sendBufferedHistograms()
    }

    private fun sendBufferedHistograms() {
        while (true) {
            // pollFirst returns null once the deque is empty, which ends the loop.
            val histogram = histogramBuffer.pollFirst() ?: break
            when (histogram) {
                is Histogram.BooleanHistogram -> {
                    recordBooleanHistogram(histogram.name, histogram.sample)
                }

                is Histogram.CountHistogram -> {
                    recordCountHistogram(histogram.name, histogram.sample)
                }

                is Histogram.EnumeratedHistogram -> {
                    recordEnumeratedHistogram(histogram.name, histogram.sample, histogram.boundary)
                }

                is Histogram.MemoryKBHistogram -> {
                    recordMemoryKBHistogram(histogram.name, histogram.sizeInKB)
                }

                is Histogram.TimesHistogram -> {
                    recordTimesHistogram(histogram.name, histogram.duration, histogram.timeUnit)
                }
            }
        }
        // Each entry leaves the buffer only when it is taken for forwarding.
    }

    /**
     * One class per record method, each keeping that call's arguments; because the interface is
     * sealed, the when in sendBufferedHistograms has to cover every subtype.
     */
    private sealed interface Histogram {

        class BooleanHistogram(val name: String, val sample: Boolean) : Histogram
        class CountHistogram(val name: String, val sample: Int) : Histogram
        class EnumeratedHistogram(val name: String, val sample: Int, val boundary: Int) : Histogram
        class MemoryKBHistogram(val name: String, val sizeInKB: Int) : Histogram
        class TimesHistogram(val name: String, val duration: Long, val timeUnit: TimeUnit) : Histogram
    }
}
