package unnamed

/**
 * Receives statistics of the running process.
 */
interface ProcessStatsReporter {

    /**
     * Reports CPU ticks of a process between two measurements.
     *
     * @param processName name of the measured process.
     * @param previousTicks ticks at the previous measurement.
     * @param ticks ticks at the current measurement.
     * @param measurementTimestamp time of the current measurement.
     * @param previousMeasurementTimestamp time of the previous measurement.
     * @param measurementState current measurement state.
     */
    fun reportCpuTicks(
        processName: String,
        previousTicks: Long,
        ticks: Long,
        measurementTimestamp: Long,
        previousMeasurementTimestamp: Long,
        measurementState: MeasurementState
    )

    /**
     * Reports memory statistics.
     *
     * @param privateMemoryBytes memory private to the process, in bytes.
     * @param sharedMemoryBytes memory shared with other processes, in bytes.
     * @param totalMemoryBytes total memory, in bytes.
     */
    fun reportMemoryCount(
        privateMemoryBytes: Long,
        sharedMemoryBytes: Long,
        totalMemoryBytes: Long
    )

    /**
     * Reports the number of threads.
     *
     * @param threadCount how many threads are present.
     */
    fun reportThreadCount(threadCount: Int)
}
