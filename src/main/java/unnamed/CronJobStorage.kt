package unnamed

import com.yandex.mob.model.MobCronJobType

/**
 * A cron job's saved launch times. The cron's next launch (scheduleWithSeconds) is the job's
 * state; the launch a trigger waits for (scheduleWithMillis) is kept as the pending trigger state,
 * and starting again records the launch and makes it the job's state.
 */
internal class CronJobStorage(
    private val jobType: MobCronJobType,
    private val timestampProvider: TimestampProvider,
    private val mobDataSource: MobDataSource,
) : PeriodicRefresher {
    override suspend fun startRefreshing(): MobCronJobState {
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

    override suspend fun stopRefreshing(): MobCronJobState? = mobDataSource.getJobState(jobType)

    override suspend fun scheduleWithSeconds(intervalSeconds: Int) {
        val current = mobDataSource.getJobState(jobType)
        mobDataSource.setJobState(jobType, MobCronJobState(current?.prevLaunchTimeSeconds, timestampProvider.now() + intervalSeconds))
    }

    override suspend fun scheduleWithMillis(delayMs: Long) {
        val current = mobDataSource.getTriggerState(jobType)
        mobDataSource.setTriggerState(jobType, MobCronJobState(current?.prevLaunchTimeSeconds, timestampProvider.now() + delayMs / 1000L))
    }
}
