/*
 * Collects request counts, durations, failure runs and sampled successes from results passed to
 * onResult, with one read-write lock guarding all counters. onResult takes the write lock and
 * hands each result to recordSuccess or recordError, which update the shared counters and
 * timestamps. getSnapshot takes the read lock and copies the current values into a RequestStats.
 * Instances come only from Factory.create, which records the start time used for elapsed time.
 */
package unnamed

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.math.max
import unnamed.RequestResult.Failure
import unnamed.RequestResult.Success

class RequestStatsCollector private constructor(
    private val params: StatsConfig,
    private val startMillis: Long
) : ElmRequestExecutor.ResultListener<Any?> {

    private val lock = ReentrantReadWriteLock()

    private var successCount = 0
    private var errorCount = 0
    private var recoveryCount = 0
    private var errorRuns = 0
    private var lastSuccessMillis = 0L
    private var lastErrorMillis = 0L
    private var totalDurationMillis = 0L
    private var maxDurationMillis = 0L
    private var lastSampleMillis = 0L
    private var errorRunStartMillis: Long? = null
    private var maxErrorRunMillis = 0L          // наибольший отрезок подряд упавших запросов
    private var lastResult: Failure? = null

    private val samples = mutableListOf<Success<Double>>()
    private val errorDetails = mutableMapOf<String, String>()

    /**
     * Both are false when the two timestamps are equal, as at start with both 0, so the first
     * result of either kind counts as a new recovery or a new error run.
     */
    private val isLastOutcomeError get() = lastErrorMillis > lastSuccessMillis
    private val isLastOutcomeSuccess get() = lastSuccessMillis > lastErrorMillis

    class StatsConfig(
        val maxSuccessResponseExampleCount: Int?,
        val minSuccessResponseExampleIntervalMillis: Long?
    )

    companion object Factory {
        fun create(params: StatsConfig) = RequestStatsCollector(params, System.currentTimeMillis())
    }

    override fun onResult(result: RequestResult<Any?>) {
        // снимаем удерживаемые read-локи перед захватом write-лока и возвращаем их после
        val readLock = lock.readLock()
        // ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so a thread calling
        // in while holding read locks would block forever on the write lock; those holds are
        // released first. A thread that already owns the write lock may reenter it, so its read
        // holds are left alone.
        val needDowngrade = lock.writeHoldCount == 0
        val readHoldCount = if (needDowngrade) lock.readHoldCount else 0
        repeat(readHoldCount) { readLock.unlock() }
        val writeLock = lock.writeLock()
        writeLock.lock()
        try {
            when (result) {
                is Success<*> -> recordSuccess(result as Success<Double>)
                is Failure -> recordError(result)
            }
        } finally {
            // Read holds are taken back while the write lock is still owned, which this lock
            // allows as downgrading, and only then is the write lock released.
            repeat(readHoldCount) { readLock.lock() }
            writeLock.unlock()
        }
    }

    private fun recordSuccess(result: Success<Double>) {
        val now = System.currentTimeMillis()
        if (!isLastOutcomeSuccess) {
            recoveryCount++
            val start = errorRunStartMillis
            errorRunStartMillis = null
            // A failure run is measured only when the next success ends it, so a run still open is
            // not in the snapshot; for example, first failure at 1000 and success at 4000 gives
            // 3000.
            if (start != null) maxErrorRunMillis = max(maxErrorRunMillis, now - start)
        }
        successCount++
        lastSuccessMillis = now
        totalDurationMillis += result.durationMillis()
        maxDurationMillis = max(maxDurationMillis, result.durationMillis())
        // Sampling needs an interval; the count cap is optional. lastSampleMillis starts at 0, so
        // the first success is sampled. With interval 1000 and cap 2, successes at t, t+500 and
        // t+1500 keep the first and third.
        val shouldSample = params.minSuccessResponseExampleIntervalMillis != null &&
                now - lastSampleMillis >= params.minSuccessResponseExampleIntervalMillis &&
                (params.maxSuccessResponseExampleCount == null || samples.size < params.maxSuccessResponseExampleCount)
        if (shouldSample) {
            samples.add(result)
            lastSampleMillis = now
        }
    }

    private fun recordError(result: Failure) {
        val now = System.currentTimeMillis()
        if (!isLastOutcomeError) {
            errorRuns++
            errorRunStartMillis = now
        }
        errorCount++
        lastResult = result
        lastErrorMillis = System.currentTimeMillis()
        if (result is Failure.Detailed) {
            // Entries are keyed by details, so a repeated key keeps only the latest message; null
            // details or message are stored as the text "null".
            errorDetails[result.details() ?: "null"] = result.errorMessage() ?: "null"
        }
    }

    fun getSnapshot(): RequestStats {
        val readLock = lock.readLock()
        readLock.lock()
        try {
            // Lists and maps are copied so the snapshot is not changed by later results; the
            // average uses integer division, e.g. 250 ms over 3 successes gives 83.
            return RequestStats(
                successCount = successCount,
                errorCount = errorCount,
                recoveryCount = recoveryCount,
                errorRuns = errorRuns,
                elapsedMillis = System.currentTimeMillis() - startMillis,
                averageRequestDuration = if (successCount > 0) totalDurationMillis / successCount else 0L,
                maxRequestDuration = maxDurationMillis,
                maxErrorRunMillis = maxErrorRunMillis,
                responseExamples = samples.toMutableList(),
                errorDetails = errorDetails.toMutableMap(),
                lastError = lastResult
            )
        } finally {
            readLock.unlock()
        }
    }
}
