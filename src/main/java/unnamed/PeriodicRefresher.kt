/*
 * Suspending contract for starting, stopping, running once and scheduling a refresh job, reporting
 * its MobCronJobState.
 */
package unnamed

internal interface PeriodicRefresher {
    suspend fun startRefreshing(): MobCronJobState

    suspend fun refreshOnce(): MobCronJobState?

    suspend fun stopRefreshing(): MobCronJobState?

    suspend fun scheduleWithSeconds(intervalSeconds: Int)
    suspend fun scheduleWithMillis(delayMs: Long)
}
