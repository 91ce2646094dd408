/*
 * Keeps an in-memory list of compressed log entries and can stage the newest one for reading or
 * discarding. Logs are loaded from and saved to a LogAccessor. trimLogs saves only the newest
 * entries needed to reach the minimum count and byte total, and it drops any entry over the size
 * limit. Statistics are recorded for loads, additions, trims and oversized entries.
 */
package unnamed

import java.util.ArrayList

open class LogBatchStager(
    private val prefAccessor: LogAccessor,
    private val minLogCount: Int,
    private val minLogBytes: Int,
    maxLogSize: Int
) : LogLevelVariable() {

    /**
     * A maxLogSize of 0 means no size limit.
     */
    private val maxLogSizeBytes: Int = if (maxLogSize == 0) {
        Int.MAX_VALUE
    } else {
        maxLogSize
    }
    private val logs = ArrayList<LogEntry>()
    /**
     * The value -1 means nothing is staged, and otherwise it is an index into logs.
     */
    private var stagedLogIndex = -1

    open fun discardStagedLog() {
        // check throws IllegalStateException when nothing is staged. The index is reset after
        // removal because it no longer points at a valid entry.
        check(hasStagedLog()) { "No staged log to discard" }
        logs.removeAt(stagedLogIndex)
        stagedLogIndex = -1
    }

    open fun hasStagedLog() = stagedLogIndex != -1

    open fun hasLogs() = logCount > 0

    val logCount: Int
        get() = logs.size

    open fun getStagedLogData(): ByteArray {
        hasStagedLog()
        return logs[stagedLogIndex].compressedLogData
    }

    open fun getStagedLogHash(): ByteArray {
        hasStagedLog()
        return logs[stagedLogIndex].hash
    }

    /**
     * A null read records load status 1 and adds nothing. Otherwise the loaded entries are
     * appended after any already held, and status 0 is recorded.
     */
    open fun loadLogs() {
        val loadedLogs = prefAccessor.readLogs()
        if (loadedLogs == null) {
            LogStatistics.recordLoad(1)
            return
        }

        logs.isEmpty()

        logs.addAll(loadedLogs.asList())
        LogStatistics.recordLoad(0)
    }

    /**
     * This walks back from the newest entry, counting only entries within the size limit, until
     * both minimums are met. With minLogCount 2, minLogBytes 0 and four small entries, it stops at
     * index 2, so two entries are dropped. Only the saved list changes, not the in-memory one.
     */
    open fun trimLogs() {
        val keptLogs = ArrayList<LogEntry>()
        var totalSize = 0
        var count = 0
        var lastIndex = logs.size
        while (lastIndex > 0) {
            val logSize = logs[lastIndex - 1].compressedLogData.size
            if (totalSize >= minLogBytes && count >= minLogCount) {
                break
            }
            if (logSize <= maxLogSizeBytes) {
                totalSize += logSize
                count++
            }
            lastIndex--
        }

        // Older logs skipped above count as dropped too
        var droppedCount = lastIndex
        // Within the kept window, oversized entries are dropped and recorded individually.
        for (i in lastIndex until logs.size) {
            val logSize = logs[i].compressedLogData.size
            if (logSize > maxLogSizeBytes) {
                LogStatistics.recordOversized(logSize)
                droppedCount++
            } else {
                keptLogs.add(logs[i])
            }
        }

        if (droppedCount > 0) {
            LogStatistics.recordTrimmed(droppedCount)
        }

        // An empty result is saved as null rather than as an empty array.
        if (keptLogs.isEmpty()) {
            prefAccessor.saveLogs(null)
        } else {
            prefAccessor.saveLogs(keptLogs.toTypedArray())
        }
    }

    open fun stageLatestLog() {
        if (logCount == 0) error("No logs to stage.")

        hasStagedLog()
        // Staging always picks the most recently added entry.
        stagedLogIndex = logCount - 1
        hasStagedLog()
    }

    fun addLog(logData: ByteArray) {
        val entry = LogEntry()
        // The hash is taken from the uncompressed bytes, while the stored data is the gzipped
        // form. The timestamp is in whole seconds.
        entry.compressedLogData = GzipCompressor.gzip(logData)
        entry.hash = LogHasher.hash(logData)
        entry.timestamp = System.currentTimeMillis() / 1000
        logs.add(entry)
        LogStatistics.recordAdded(entry.compressedLogData.size, logData.size)
    }

    interface LogAccessor {
        fun saveLogs(logs: Array<LogEntry>?)
        fun readLogs(): Array<LogEntry>?
    }
}
