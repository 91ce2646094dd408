// Stand-in for the Pulse metrics library's histogram and measurement API (the maker's SDK; its
// package was lost, so callers name it without an import): histograms keep their samples in
// memory and upload nothing.
package unnamed

import java.util.concurrent.TimeUnit

class Histogram internal constructor(private val name: String, val min: Long, val max: Long, val bucketCount: Int) {
    private val samples = ArrayList<Long>()

    fun getName(): String = name

    @Synchronized
    fun add(sample: Int) {
        samples.add(sample.toLong())
    }

    @Synchronized
    fun addCount(sample: Int, count: Int) {
        repeat(count) { samples.add(sample.toLong()) }
    }

    @Synchronized
    fun addTime(duration: Long, unit: TimeUnit) {
        samples.add(unit.toMillis(duration))
    }

    @Synchronized
    fun addBoolean(sample: Boolean) {
        samples.add(if (sample) 1L else 0L)
    }

    @Synchronized
    fun samples(): List<Long> = samples.toList()
}

object HistogramFactory {
    fun create(name: String, min: Long, max: Long, buckets: Int) = Histogram(name, min, max, buckets)

    fun createBoolean(name: String) = create(name, 1, 2, 3)
    fun createEnumerated(name: String, boundary: Int) = create(name, 1, boundary.toLong(), boundary + 1)
    fun createCounts(name: String) = create(name, 1, 1_000_000, 50)
    fun createCounts100(name: String) = create(name, 1, 100, 50)
    fun createCounts1000(name: String) = create(name, 1, 1000, 50)
    fun createCustom(name: String, min: Int, max: Int, buckets: Int) = create(name, min.toLong(), max.toLong(), buckets)
    fun createLinear(name: String, min: Int, max: Int, buckets: Int) = create(name, min.toLong(), max.toLong(), buckets)
    fun createPercentage(name: String) = create(name, 1, 101, 102)
    fun createSparseSlowly(name: String) = create(name, Long.MIN_VALUE, Long.MAX_VALUE, 0)
    fun createTimes(name: String) = create(name, 1, TimeUnit.SECONDS.toMillis(10), 50)
    fun createMediumTimes(name: String) = create(name, 10, TimeUnit.MINUTES.toMillis(3), 50)
    fun createLongTimes(name: String) = create(name, 1, TimeUnit.HOURS.toMillis(1), 50)
    fun createLongTimes100(name: String) = create(name, 1, TimeUnit.HOURS.toMillis(1), 100)
    fun createMemoryKB(name: String) = create(name, 1000, 500_000, 50)
    fun createCustomTimes(name: String, min: Long, max: Long, unit: TimeUnit, buckets: Int) =
        create(name, unit.toMillis(min), unit.toMillis(max), buckets)
}

/** The state a CPU measurement was taken in. */
class MeasurementState(val isForeground: Boolean, val isCharging: Boolean)

/** Receives the process measurements. */
interface Measurement {
    fun onCpuMeasurement(
        processName: String,
        previousTicks: Long,
        ticks: Long,
        measurementTimestamp: Long,
        previousMeasurementTimestamp: Long,
        measurementState: MeasurementState,
    )

    fun onMemoryMeasurement(privateMemoryBytes: Long, sharedMemoryBytes: Long, totalMemoryBytes: Long)

    fun onThreadCountMeasurement(threadCount: Int)
}

/** Schedules measurements (none here). */
class MeasurementScheduler {
    interface Listener {
        fun onReset()
        fun onMeasure(measurementState: MeasurementState)
    }

    fun start(listener: Listener) {}
}

/** Records CPU time rates into histograms named per process. */
open class CpuHistogramRecorder(
    private val storage: MutableMap<String, Histogram> = defaultStorage(),
    private val maxValue: Long = 1_000_000L,
) {
    fun record(name: String, ticksDelta: Long, timeDelta: Long, interval: Long) {
        if (timeDelta <= 0) return
        val histogram = synchronized(storage) {
            storage.getOrPut(name) { HistogramFactory.createCustomTimes(name, 1, maxValue, TimeUnit.MILLISECONDS, 100) }
        }
        histogram.addTime(ticksDelta * interval / timeDelta, TimeUnit.MILLISECONDS)
    }

    companion object {
        fun defaultStorage(): MutableMap<String, Histogram> = HashMap()
    }
}

class ThreadCountRecorder {
    private val histograms = HashMap<String, Histogram>()
    fun recordThreadCount(baseName: String, threadCount: Int) {
        histograms.getOrPut(baseName) { HistogramFactory.createCounts1000("ThreadCount.$baseName") }.add(threadCount)
    }
}

class MemoryRecorder {
    private val histograms = HashMap<String, Histogram>()
    fun recordMemory(baseName: String, privateBytes: Long, sharedBytes: Long, totalBytes: Long) {
        fun rec(prefix: String, bytes: Long) =
            histograms.getOrPut("$prefix.$baseName") { HistogramFactory.createMemoryKB("$prefix.$baseName") }.add((bytes / 1024).toInt())
        rec("Memory", privateBytes)
        rec("SharedMemory", sharedBytes)
        rec("TotalMemory", totalBytes)
    }
}

/** Takes the registry's histograms, sorted by name, for upload; the stand-in uploads nothing. */
class SnapshotManager {
    fun save(histograms: Array<Histogram>) {}
}
