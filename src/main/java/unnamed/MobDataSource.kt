package unnamed

import com.yandex.mob.model.MobCronJobType

/**
 * What the Mob SDK keeps between runs besides its config and selected proxies: the handled
 * notifications, the AppMetrica identifiers, the hosts of the detailed report, the mob id, the
 * country, the notification polling interval and each cron job's state.
 */
interface MobDataSource {
    suspend fun getNotifications(): List<NotificationCacheEntry>?
    suspend fun setNotifications(notifications: List<NotificationCacheEntry>)
    suspend fun getMetricaData(): MetricaData?
    suspend fun setMetricaData(metricaData: MetricaData)
    suspend fun getHosts(): List<MobHost>?
    suspend fun setHosts(hosts: List<MobHost>)
    suspend fun getMobId(): String?
    suspend fun setMobId(id: String)
    suspend fun getCountryIso(): String?
    suspend fun setCountryIso(iso: String)
    suspend fun getPollingInterval(): Int?
    suspend fun setPollingInterval(intervalSeconds: Int)
    suspend fun getJobState(type: MobCronJobType): MobCronJobState?
    suspend fun setJobState(type: MobCronJobType, mobCronJobState: MobCronJobState)
    suspend fun getTriggerState(type: MobCronJobType): MobCronJobState?
    suspend fun setTriggerState(type: MobCronJobType, mobCronJobState: MobCronJobState)
    suspend fun clearTriggerState(type: MobCronJobType)
}
