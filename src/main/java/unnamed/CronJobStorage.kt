package unnamed

import com.yandex.mob.model.MobCronJobType

/**
 * A cron job's saved launch times. While refreshing is stopped, a new schedule is kept as the
 * pending trigger state; starting again records the launch and makes it the job's state.
 */
internal class CronJobStorage(
    private val jobType: MobCronJobType,
    private val timestampProvider: TimestampProvider,
    private val mobDataSource: MobDataSource,
) : PeriodicRefresher {
    @Volatile
    private var refreshing = true

    override suspend fun startRefreshing(): MobCronJobState {
        refreshing = true
        val pending = mobDataSource.getTriggerState(jobType)
        mobDataSource.clearTriggerState(jobType)
        val state = MobCronJobState(
            prevLaunchTimeSeconds = timestampProvider.now(),
            nextLaunchTimeSeconds = pending?.nextLaunchTimeSeconds ?: mobDataSource.getJobState(jobType)?.nextLaunchTimeSeconds,
        )
        mobDataSource.setJobState(jobType, state)
        return state
    }

    override suspend fun refreshOnce(): MobCronJobState? = mobDataSource.getTriggerState(jobType)

    override suspend fun stopRefreshing(): MobCronJobState? {
        refreshing = false
        return mobDataSource.getJobState(jobType)
    }

    override suspend fun scheduleWithSeconds(intervalSeconds: Int) {
        schedule(timestampProvider.now() + intervalSeconds)
    }

    override suspend fun scheduleWithMillis(delayMs: Long) {
        schedule(timestampProvider.now() + delayMs / 1000L)
    }

    private suspend fun schedule(nextLaunchSeconds: Long) {
        if (refreshing) {
            val current = mobDataSource.getJobState(jobType)
            mobDataSource.setJobState(jobType, MobCronJobState(current?.prevLaunchTimeSeconds, nextLaunchSeconds))
        } else {
            val current = mobDataSource.getTriggerState(jobType)
            mobDataSource.setTriggerState(jobType, MobCronJobState(current?.prevLaunchTimeSeconds, nextLaunchSeconds))
        }
    }
}
