/*
 * Runs a job on a repeating schedule, where each run's result sets the delay before the next run,
 * and also runs it when a trigger arrives, keeping runs at least a minimum interval apart.
 * runAlways starts one coroutine that works out the wait left over from stored state, then runs
 * the startCron loop alongside checkTrigger, which waits for the stored next launch time and then
 * calls runWhenTriggered. Every run goes through evaluateJob, whose mutex stops job bodies from
 * overlapping. runningJob holds the single scheduled loop, and replaceRunningJob cancels the old
 * loop before storing a new one.
 */
package com.yandex.mob.cron

import com.yandex.mob.model.MobCronJobType
import com.yandex.mob.reporting.MobTrigger
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.Logger
import unnamed.MobCronJobState
import unnamed.PeriodicRefresher
import unnamed.ScopeDelegate
import unnamed.TimestampProvider
import unnamed.TriggerRunner
import unnamed.intToMicros
import unnamed.logInterval
import unnamed.logIntervalChanged
import unnamed.logIntervalUnchanged
import unnamed.logJobError
import unnamed.logJobFinished
import unnamed.logNoInterval
import unnamed.logScheduleStart
import unnamed.logTriggerDelay
import unnamed.logTriggerReceived
import unnamed.logWaitInterval
import unnamed.longToMicros
import unnamed.now

internal class CronJobScheduler<T>(
    private val taskType: MobCronJobType,
    private val timestampProvider: TimestampProvider,
    private val cronJobStorage: PeriodicRefresher,
    private val intervalProviderSeconds: IntervalProvider<T>,
    private val scopeDelegate: ScopeDelegate,
    private val logger: Logger,
) : TriggerRunner<T> {

    /**
     * Holds the only scheduled loop. Volatile makes a new value visible to coroutines on other
     * threads.
     */
    @Volatile
    private var runningJob: Job? = null
    /**
     * Shared by the cron loop and triggered runs, so only one job body runs at a time.
     */
    private val mutex: Mutex = Mutex()

    override suspend fun runWhenTriggered(
        trigger: MobTrigger,
        job: suspend () -> T,
    ) {
        logger.logTriggerReceived(taskType, trigger)

        // Stored state is read only after the refresher is stopped. When there is no state, the
        // last launch counts as 0 and the next launch as Long.MAX_VALUE, so any parsed interval
        // later counts as shorter.
        val cronJobState: MobCronJobState? = cronJobStorage.stopRefreshing()
        val now = timestampProvider.now()
        val lastLaunchTime = cronJobState?.prevLaunchTimeSeconds ?: 0L
        val nextLaunchTime = cronJobState?.nextLaunchTimeSeconds ?: Long.MAX_VALUE

        val timeFromLastLaunch = now - lastLaunchTime
        val defaultMinInterval = intervalProviderSeconds.fetchInterval()
        // This is measured at entry, before the wait and the job run below.
        val initialTimeLeft = nextLaunchTime - now

        if (timeFromLastLaunch < defaultMinInterval) {
            // Too early since the last launch: wait for the rest of the minimum interval.
            val alternativeMinInterval = defaultMinInterval - timeFromLastLaunch
            val alternativeMinIntervalMicros = alternativeMinInterval.longToMicros()
            // The storage gets the same value that is passed to delay below. Example: last launch
            // 100, now 130, minimum 60 gives a wait of 30.
            cronJobStorage.scheduleWithMillis(delayMs = alternativeMinIntervalMicros)

            logger.logWaitInterval(taskType, defaultMinInterval, alternativeMinIntervalMicros)
            delay(timeMillis = alternativeMinIntervalMicros)
        }

        // Refresher starts with our new timer.
        cronJobStorage.startRefreshing()

        // Action that will be applied to Refresher should be done before starting job
        val startedJobResult: T = evaluateJob(job)

        // If evaluateJob throws, the exception leaves this method before any interval is handled.
        val intervalSeconds = intervalProviderSeconds
            .parseInterval(response = startedJobResult)

        if (intervalSeconds == null) {
            logger.logNoInterval(taskType)
            return
        }
        // The stored schedule is kept unless the new interval is shorter. Example: with 600
        // seconds left, an interval of 300 replaces the loop, but 900 keeps the current one.
        if (intervalSeconds >= initialTimeLeft) {
            logger.logIntervalUnchanged(taskType, intervalSeconds, initialTimeLeft)
            return
        }

        logger.logIntervalChanged(taskType, intervalSeconds, initialTimeLeft)
        cronJobStorage.scheduleWithSeconds(intervalSeconds = intervalSeconds)

        // When this runs from checkTrigger, the coroutine being cancelled is the runAlways one
        // that called it, including its startCron loop. The new loop takes its place.
        replaceRunningJob(
            job = scopeDelegate.launch {
                // The new loop first waits intervalSeconds and only then runs the job again.
                startCron(initialIntervalSeconds = intervalSeconds, job = job)
            }
        )
    }

    /**
     * Any loop already started is replaced, even if the restored interval turns out to be null and
     * nothing new is scheduled.
     */
    override fun runAlways(
        job: suspend () -> T,
    ) {
        val newRunningJob = scopeDelegate.launch {
            val initialIntervalSeconds: Int = restoreCronIntervalSeconds()
                ?: return@launch // no interval available
            logger.logScheduleStart(taskType, initialIntervalSeconds)

            // Both children run at the same time. The parent ends only after both have finished.
            val asyncJob = async { startCron(initialIntervalSeconds, job) }
            val asyncTrigger = async {
                checkTrigger(initialIntervalSeconds = initialIntervalSeconds, job = job)
            }

            asyncJob.await()
            asyncTrigger.await()
        }

        replaceRunningJob(job = newRunningJob)
    }

    private fun replaceRunningJob(job: Job) {
        runningJob?.cancel()
        runningJob = job
    }

    /**
     * parseInterval(null) supplies the minimum spacing. Example: now 1000 and next launch 1200
     * gives 200. With no next launch and a previous launch at 900 with a minimum of 300, it gives
     * 200. A previous launch at 500 gives 0.
     */
    private suspend fun restoreCronIntervalSeconds(): Int? {
        val now = timestampProvider.now()
        val defaultMinInterval = intervalProviderSeconds.parseInterval(null)
        if (defaultMinInterval == null) {
            logger.logNoInterval(taskType)
            return null
        }

        val cronJobState: MobCronJobState? = cronJobStorage.stopRefreshing()
        val prevLaunchTimeSeconds: Long? = cronJobState?.prevLaunchTimeSeconds
        val nextLaunchTimeSeconds: Long? = cronJobState?.nextLaunchTimeSeconds
        return when {
            // If current time is less than nextLaunchTimes -> result will be (nextTime - currentTime)
            nextLaunchTimeSeconds != null && nextLaunchTimeSeconds > now -> {
                (nextLaunchTimeSeconds - now).toInt()
            }
            // If there was no previous launch or at least defaultMinInterval has passed since it -> result will be 0
            prevLaunchTimeSeconds == null ||
                now - prevLaunchTimeSeconds >= defaultMinInterval -> {
                0
            }
            // Will be (defaultMinInterval - (currentTime - prevLaunchTime))
            else -> {
                defaultMinInterval - (now - prevLaunchTimeSeconds).toInt()
            }
        }
    }

    private suspend fun checkTrigger(initialIntervalSeconds: Int, job: suspend () -> T) {
        // At 0 the cron loop runs the job at once, so no pending trigger is needed.
        if (initialIntervalSeconds == 0) return

        val cronJobState: MobCronJobState? = cronJobStorage.refreshOnce()

        // If there is no stored next launch time, nothing is triggered.
        val nextLaunchTimeSeconds = cronJobState?.nextLaunchTimeSeconds ?: return
        val currentTime = timestampProvider.now()

        if (nextLaunchTimeSeconds <= currentTime) {
            logger.logTriggerDelay(taskType, delaySeconds = 0)
            runWhenTriggered(MobTrigger.PendingTrigger, job)
        } else {
            // Example: next launch 1500 and now 1400 gives a wait of 100, then a PendingTrigger
            // run.
            val delaySeconds = nextLaunchTimeSeconds - currentTime
            logger.logTriggerDelay(taskType, delaySeconds = delaySeconds)
            delay(delaySeconds.longToMicros())
            runWhenTriggered(MobTrigger.PendingTrigger, job)
        }
    }

    private suspend fun startCron(initialIntervalSeconds: Int, job: suspend () -> T) {
        // Wait interval before call the start method first time.
        delay(initialIntervalSeconds.intToMicros())

        // If the coroutine was cancelled during the wait, the job is not run.
        if (!currentCoroutineContext().isActive) return

        var intervalSeconds: Int? = evaluateJob(job)
            .let { intervalProviderSeconds.parseInterval(response = it) }

        while (true) {
            // A null interval from a result ends scheduling. The last stored schedule is left in
            // storage.
            if (intervalSeconds == null) {
                logger.logNoInterval(taskType)
                break
            }

            logger.logInterval(taskType, intervalSeconds)
            // The next launch is stored before waiting, so a later restore can resume from it.
            cronJobStorage.scheduleWithSeconds(intervalSeconds = intervalSeconds)

            delay(intervalSeconds.intToMicros())

            if (!currentCoroutineContext().isActive) break

            intervalSeconds = evaluateJob(job)
                .let { intervalProviderSeconds.parseInterval(response = it) }
        }
    }

    /**
     * The error is logged and rethrown, so a failing job ends the cron loop or the triggered run.
     * withLock releases the mutex in both cases.
     */
    private suspend fun evaluateJob(job: suspend () -> T): T {
        return mutex.withLock {
            try {
                job().also { logger.logJobFinished(taskType) }
            } catch (error: Throwable) {
                logger.logJobError(taskType, error)
                throw error
            }
        }
    }

    /**
     * fetchInterval gives the minimum gap before a triggered run. parseInterval turns a job
     * result, or null, into the next interval in seconds, and null means stop.
     */
    interface IntervalProvider<T> {
        suspend fun fetchInterval(): Int
        suspend fun parseInterval(response: T?): Int?
    }
}
