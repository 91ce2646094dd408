/*
 * Turns periodic CPU tick and memory readings for one process into histogram samples and reports
 * each recorded value to an external listener as well. Readings arrive every pulseIntervalMinutes;
 * countdowns that start at intervalMinutes drop by that step on each reading, so CPU deltas are
 * summed and memory readings skipped until a full interval has passed. The summed CPU value goes
 * to a charging or a normal histogram, chosen by the state of the reading that ends the interval.
 * Histograms are created lazily on first use and named from histogramName.
 */
package ru.yandex.yx_appmetrica

import com.yandex.pulse.metrics.SysUtils
import java.util.concurrent.TimeUnit
import unnamed.Histogram
import unnamed.HistogramFactory
import unnamed.Measurement
import unnamed.MeasurementState
import unnamed.ProcessCpuMonitor
import unnamed.PulseListener

class PulseMeasurement(
    private val histogramName: String,
    private val processName: String,
    isForeground: Boolean,
    private var intervalMinutes: Int,
    private var pulseIntervalMinutes: Int,
    private var externalListener: PulseListener
) : Measurement {
    companion object {
        private const val BYTES_IN_MB = 1024L * 1024L
        /**
         * Read only once, on the first CPU measurement of any instance.
         */
        private val ticksPerSecond = lazy { SysUtils.ticksPerSecond() }
        /**
         * Turns the tick difference over the elapsed time into a rate for intervalMs through
         * ProcessCpuMonitor.computeRate.
         */
        fun computeScaledDelta(
            previousTicks: Long,
            ticks: Long,
            measurementTimestamp: Long,
            previousMeasurementTimestamp: Long,
            measurementState: MeasurementState,
            intervalMs: Long
        ): Long {
            return ProcessCpuMonitor.computeRate(
                ticks - previousTicks,
                measurementTimestamp - previousMeasurementTimestamp,
                intervalMs,
                ticksPerSecond.value
            )
        }

        /**
         * Buckets span 10 ms up to intervalMinutes * 500000 ms, computed as Long; a 60-minute
         * interval gives a top of 30,000,000 ms.
         */
        private fun createChargingHistogram(pulseMeasurement: PulseMeasurement): Histogram {
            return HistogramFactory.createCustomTimes(
                "Cpu.ProcessMain.Charging.${pulseMeasurement.histogramName}",
                10L,
                minOf(pulseMeasurement.intervalMinutes * 500000L, Long.MAX_VALUE),
                TimeUnit.MILLISECONDS,
                100
            )
        }

        private fun createCpuHistogram(pulseMeasurement: PulseMeasurement): Histogram {
            return HistogramFactory.createCustomTimes(
                "Cpu.ProcessMain.${pulseMeasurement.histogramName}",
                10L,
                minOf(pulseMeasurement.intervalMinutes * 500000L, Long.MAX_VALUE),
                TimeUnit.MILLISECONDS,
                100
            )
        }

        /**
         * Memory histograms take whole megabytes from 1 to 4000 in 100 buckets.
         */
        private fun createMemoryHistogram(pulseMeasurement: PulseMeasurement): Histogram {
            return HistogramFactory.createCustom("Memory.ProcessMain.${pulseMeasurement.histogramName}", 1, 4000, 100)
        }

        private fun createSharedMemoryHistogram(pulseMeasurement: PulseMeasurement): Histogram {
            return HistogramFactory.createCustom("SharedMemory.ProcessMain.${pulseMeasurement.histogramName}", 1, 4000, 100)
        }

        private fun createTotalMemoryHistogram(pulseMeasurement: PulseMeasurement): Histogram {
            return HistogramFactory.createCustom("TotalMemory.ProcessMain.${pulseMeasurement.histogramName}", 1, 4000, 100)
        }
    }

    /**
     * Expected spacing between readings, passed to computeScaledDelta as the interval the rate is
     * scaled to.
     */
    private val intervalMilliseconds = TimeUnit.MINUTES.toMillis(pulseIntervalMinutes.toLong())
    private val cpuHistogram: Histogram by lazy { createCpuHistogram(this) }
    private val chargingHistogram: Histogram by lazy { createChargingHistogram(this) }
    private val memoryHistogram: Histogram by lazy { createMemoryHistogram(this) }
    private val sharedMemoryHistogram: Histogram by lazy { createSharedMemoryHistogram(this) }
    private val totalMemoryHistogram: Histogram by lazy { createTotalMemoryHistogram(this) }
    /**
     * Sum of scaled CPU deltas for the current interval, cleared after each flush.
     */
    private var accumulatedTicks = 0L
    /**
     * Minutes left in the current interval; reset to intervalMinutes after each flush.
     */
    private var cpuCountdown = intervalMinutes
    private var memoryCountdown = intervalMinutes
    private var previousMemoryMeasurementTimestamp = 0L

    override fun onCpuMeasurement(
        processName: String,
        previousTicks: Long,
        ticks: Long,
        measurementTimestamp: Long,
        previousMeasurementTimestamp: Long,
        measurementState: MeasurementState
    ) {
        // Readings for other processes are dropped, so one instance tracks only processName.
        if (processName != this.processName) {
            return
        }

        val tickDelta =
            computeScaledDelta(
                previousTicks = previousTicks,
                ticks = ticks,
                measurementTimestamp = measurementTimestamp,
                previousMeasurementTimestamp = previousMeasurementTimestamp,
                measurementState = measurementState,
                intervalMs = intervalMilliseconds
            )

        // With intervalMinutes 60 and pulseIntervalMinutes 15 the countdown goes 60, 45, 30, 15,
        // 0, so the fourth reading flushes the sum of four deltas. With intervalMinutes of zero or
        // less nothing is added and each reading records 0.
        if (cpuCountdown > 0) {
            accumulatedTicks += tickDelta
            cpuCountdown -= pulseIntervalMinutes
        }

        if (cpuCountdown <= 0) {
            // The charging state of the flushing reading alone picks the histogram for the whole
            // summed interval.
            val hist = if (measurementState.isCharging) chargingHistogram else cpuHistogram
            hist.addTime(
                accumulatedTicks,
                TimeUnit.MILLISECONDS
            )
            externalListener.onHistogramValue(
                mapOf(
                    "histogram_name" to hist.getName(),
                    "value" to accumulatedTicks
                )
            )
            cpuCountdown = intervalMinutes
            accumulatedTicks = 0L
        }
    }

    override fun onMemoryMeasurement(
        privateMemoryBytes: Long,
        sharedMemoryBytes: Long,
        totalMemoryBytes: Long
    ) {
        // Wall-clock time, used only to spot readings that come less than a second apart.
        val memoryMeasurementTimestamp = System.currentTimeMillis()
        var shouldStoreMemory = false

        if (memoryCountdown > 0) {
            // A reading more than a second after the previous one counts as one pulse step; the
            // first reading always does, since the stored timestamp starts at 0.
            if (memoryMeasurementTimestamp - previousMemoryMeasurementTimestamp > 1000L) {
                memoryCountdown -= pulseIntervalMinutes
            } else if (memoryCountdown == intervalMinutes) {
                // a repeated measurement within a second before the countdown has started is recorded at once
                memoryCountdown = 0
            }
        }
        // Stored for every reading, skipped or recorded, so the one-second check always compares
        // with the latest reading.
        previousMemoryMeasurementTimestamp = memoryMeasurementTimestamp

        if (memoryCountdown <= 0) {
            shouldStoreMemory = true
        }

        if (shouldStoreMemory) {
            // Integer division truncates to whole megabytes; 1,572,864 bytes gives 1.
            val memory = (privateMemoryBytes / BYTES_IN_MB).toInt()
            memoryHistogram.add(memory)
            externalListener.onHistogramValue(
                mapOf(
                    "histogram_name" to memoryHistogram.getName(),
                    "value" to memory
                )
            )
            val sharedMemory = (sharedMemoryBytes / BYTES_IN_MB).toInt()
            sharedMemoryHistogram.add(sharedMemory)
            externalListener.onHistogramValue(
                mapOf(
                    "histogram_name" to sharedMemoryHistogram.getName(),
                    "value" to sharedMemory
                )
            )
            val totalMemory = (totalMemoryBytes / BYTES_IN_MB).toInt()
            totalMemoryHistogram.add(totalMemory)
            externalListener.onHistogramValue(
                mapOf(
                    "histogram_name" to totalMemoryHistogram.getName(),
                    "value" to totalMemory
                )
            )
            // The next interval starts counting from this recorded reading.
            memoryCountdown = intervalMinutes
        }
    }

    /**
     * Thread counts are accepted but not recorded.
     */
    override fun onThreadCountMeasurement(threadCount: Int) {
    }
}
