/*
 * Samples CPU ticks, thread counts and memory of configured processes and records them as
 * histograms while also reporting them to a broadcaster. The scheduler's listener drives it: each
 * measure event starts one MeasurementTask on the background executor, and the task calls back
 * onMeasurementResult. Each result updates the discovered and undiscovered process sets carried
 * into the next task. CPU is recorded as the tick delta against the previous result's stats and
 * timestamp. A reset drops that baseline, so the next result only seeds it.
 */
package unnamed

import android.content.Context
import com.yandex.pulse.ProcessCpuMonitoringParams
import com.yandex.pulse.processcpu.MeasurementTask
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

open class ProcessCpuMonitor(
    private val context: Context,
    private val measurementScheduler: MeasurementScheduler,
    private val backgroundExecutor: Executor,
    private val processCpuMonitoringParams: ProcessCpuMonitoringParams,
    private val measurementBroadcaster: ProcessStatsReporter,
) : MeasurementTask.Callback {

    /**
     * Bridges scheduler events to this monitor. A reset cancels any running task and clears the
     * baseline; a measure event starts a new task.
     */
    private val measurementListener: MeasurementScheduler.Listener = object : MeasurementScheduler.Listener {

        override fun onReset() {
            onTick()
        }

        override fun onMeasure(measurementState: MeasurementState) {
            startMeasurement(measurementState)
        }
    }

    private val cpuHistogramRecorder = CpuHistogramRecorder()
    /**
     * Receives the same deltas as cpuHistogramRecorder, but under the LARGE-suffixed histogram
     * names.
     */
    private val cpuLongHistogramRecorder: CpuHistogramRecorder = ExpiringDefaultCache()
    private val threadCountRecorder = ThreadCountRecorder()
    private val memoryRecorder = MemoryRecorder()

    /**
     * At most one task is tracked. Starting a new one cancels the old, and a delivered result
     * clears it.
     */
    private var currentTask: MeasurementTask? = null
    /**
     * Every configured process name starts here, and discoveredProcesses starts empty. Each result
     * replaces both with the sets the task returns.
     */
    private var undiscoveredProcesses: MutableSet<String> = linkedSetOf()
    private var discoveredProcesses: Map<String, Int> = emptyMap()

    // previous measurement timestamp values
    private var previousStats: Map<String, ProcessMemorySnapshot> = emptyMap()
    /**
     * -1 means no baseline, so CPU deltas are skipped until one result has been stored.
     */
    private var previousTimestamp = -1L

    init {
        populateProcessNames()
    }

    private fun populateProcessNames() {
        val processes = processCpuMonitoringParams.processToHistogramBaseName
        for (processName in processes.keys) {
            undiscoveredProcesses.add(processName)
        }
    }

    private fun cancelCurrentTask() {
        currentTask?.let { task ->
            task.cancel()
            currentTask = null
        }
    }

    /**
     * Clears the baseline together with cancelling the task, so the next result cannot compute a
     * delta across the reset.
     */
    private fun resetState() {
        cancelCurrentTask()
        previousTimestamp = -1
        previousStats = emptyMap()
    }

    private fun onTick() {
        resetState()
    }

    override fun onMeasurementResult(
        undiscovered: Set<String>,
        discovered: Map<String, Int>,
        processStats: Map<String, ProcessMemorySnapshot>,
        timestamp: Long,
        measurementState: MeasurementState
    ) {
        currentTask = null
        undiscoveredProcesses = undiscovered.toMutableSet()
        discoveredProcesses = discovered
        // With a baseline present, a process gets a CPU delta only if it has a previous entry and
        // both tick counts are not -1. A newly seen process is therefore skipped once.
        if (previousTimestamp != -1L) {
            for (processEntry in processStats) {
                val processName = processEntry.key
                val stats = processEntry.value
                val previousProcessStats = previousStats[processName]
                if (previousProcessStats == null ||
                    previousProcessStats.tickCount == -1L ||
                    stats.tickCount == -1L
                ) {
                    continue
                }
                val previousTicks = previousProcessStats.tickCount
                val value = stats.tickCount
                // recordProcessDelta reads previousTimestamp, so the baseline must be updated only
                // after this loop, as at the end of the method.
                recordProcessDelta(processName, previousTicks, value, timestamp, measurementState)
                measurementBroadcaster.reportCpuTicks(
                    processName,
                    previousTicks,
                    value,
                    timestamp,
                    previousTimestamp,
                    measurementState
                )
            }
        }
        // Thread and memory values are recorded on every result, baseline or not. -1 thread count
        // and Long.MIN_VALUE private memory mark a value as unavailable.
        for (processEntry in processStats) {
            val processName = processEntry.key
            val stats = processEntry.value
            if (stats.threadCount != -1) {
                // Every key of processStats must be a key of processToHistogramBaseName, or !!
                // throws NullPointerException.
                val histogramBaseName = processCpuMonitoringParams.processToHistogramBaseName[processName]!!
                threadCountRecorder.recordThreadCount(histogramBaseName, stats.threadCount)
                measurementBroadcaster.reportThreadCount(stats.threadCount)
            }
            if (stats.privateMemoryBytes != Long.MIN_VALUE) {
                val histogramBaseName = processCpuMonitoringParams.processToHistogramBaseName[processName]!!
                val privateMemory = stats.privateMemoryBytes
                val sharedMemory = stats.sharedMemoryBytes
                val totalMemory = stats.memoryBytes
                memoryRecorder.recordMemory(
                    histogramBaseName,
                    privateMemory,
                    sharedMemory,
                    totalMemory
                )
                measurementBroadcaster.reportMemoryCount(privateMemory, sharedMemory, totalMemory)
            }
        }
        // The current stats and timestamp become the baseline for the next result's deltas.
        previousStats = processStats
        previousTimestamp = timestamp
    }

    /**
     * Subclasses can override this to supply a different task; the default passes this monitor as
     * the result callback.
     */
    open fun createMeasurementTask(
        undiscovered: Set<String>,
        discovered: Map<String, Int>,
        measurementState: MeasurementState,
    ): MeasurementTask {
        return MeasurementTask(context, this, undiscovered, discovered, measurementState)
    }

    /**
     * Cancels any in-flight task first, so results from an older measurement are not left running
     * beside the new one.
     */
    fun startMeasurement(measurementState: MeasurementState) {
        cancelCurrentTask()
        val task = createMeasurementTask(
            undiscoveredProcesses,
            discoveredProcesses,
            measurementState
        )
        currentTask = task
        task.start(backgroundExecutor)
    }

    fun start() {
        measurementScheduler.start(measurementListener)
    }

    companion object {
        val oneMinuteMs = TimeUnit.MINUTES.toMillis(1)
        val oneHourMs = TimeUnit.HOURS.toMillis(1)

        fun getIntervalFor(measurementState: MeasurementState): Long {
            // Selects the expected interval: 60000 ms in the foreground, 3600000 ms otherwise.
            return if (measurementState.isForeground) oneMinuteMs else oneHourMs // one minute in foreground, one hour in background
        }

        /**
         * Integer arithmetic, evaluated left to right with truncation. For example, 600 ticks over
         * 60000 ms with reference 100 and 100 ticks per second gives 600*1000*100/100/60000 = 10.
         */
        fun computeRate(ticksDiff: Long, timestampDiff: Long, reference: Long, mTicksPerSecond: Long): Long {
            return ticksDiff * 1000 * reference / mTicksPerSecond / timestampDiff
        }
    }

    private fun recordProcessDelta(
        processName: String,
        previousTicks: Long,
        ticks: Long,
        measurementTimestamp: Long,
        measurementState: MeasurementState
    ) {
        // The time delta uses the stored previousTimestamp, so this must run before
        // onMeasurementResult overwrites it.
        val ticksDelta = ticks - previousTicks
        val timeDelta = measurementTimestamp - previousTimestamp
        val interval = getIntervalFor(measurementState)
        val baseName = processCpuMonitoringParams.processToHistogramBaseName[processName]!!
        // Base name "P", in the foreground while charging, gives "P.Foreground.Charging" and
        // "P.Foreground.LARGE.Charging". LARGE always comes before the Charging suffix.
        val foregroundHistogramName = baseName + "." + (if (measurementState.isForeground) "Foreground" else "Background")
        var largeMetricHistogramName = "$foregroundHistogramName.LARGE"
        var metricHistogramName = foregroundHistogramName
        if (measurementState.isCharging) {
            metricHistogramName += ".Charging"
            largeMetricHistogramName += ".Charging"
        }
        cpuHistogramRecorder.record(
            metricHistogramName,
            ticksDelta,
            timeDelta,
            interval
        )
        cpuLongHistogramRecorder.record(
            largeMetricHistogramName,
            ticksDelta,
            timeDelta,
            interval
        )
    }
}
