/*
 * Stores mob settings and cron scheduling state in holders created by DataHolderFactory, each
 * bound to its own preferences key. Each getter and setter on this class forwards to its holder's
 * data(), saveData() or clear(), so encoding lives in the serializers supplied here. Job state and
 * trigger state are kept as two separate holders for each MobCronJobType, so updating one never
 * touches the other.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.yandex.mob.model.MobCronJobType

internal class MobDataRepository(
    private val dataHolderFactory: DataHolderFactory,
) : MobDataSource {

    /**
     * Notifications and hosts are list values saved under string-set keys, with SerializerWrapper
     * adapting the element serializer; metricaData instead uses a single string key.
     */
    private val notifications = dataHolderFactory.createHolder(
        key = stringSetPreferencesKey("mob_notifications"),
        serializer = SerializerWrapper(
            serializer = NotificationsSerializer()
        )
    )

    private val metricaData = dataHolderFactory.createHolder(
        key = stringPreferencesKey("metrica_data"),
        serializer = MetricaDataSerializer()
    )

    /**
     * Mob id, country ISO and polling interval are plain preference values read through
     * getPreferenceFlow, with no serializer in between.
     */
    private val mobId = dataHolderFactory.getPreferenceFlow(
        key = stringPreferencesKey("mob_id"),
    )

    private val countryIso = dataHolderFactory.getPreferenceFlow(
        key = stringPreferencesKey("country_iso"),
    )

    private val pollingInterval = dataHolderFactory.getPreferenceFlow(
        key = intPreferencesKey("notifications_polling_interval"),
    )

    /**
     * Built eagerly for every enum entry, so both maps hold a holder for every MobCronJobType, and
     * the safe calls below exist only because Map.get is nullable.
     */
    private val jobStates = MobCronJobType.entries.associateWith { type ->
        createJobStateStore(type, forTrigger = false)
    }

    private val triggerStates = MobCronJobType.entries.associateWith { type ->
        createJobStateStore(type, forTrigger = true)
    }

    private val hosts = dataHolderFactory.createHolder(
        key = stringSetPreferencesKey("api_names_for_detail_report"),
        serializer = SerializerWrapper(
            serializer = DomainStringCodec()
        )
    )

    override suspend fun getNotifications() = notifications.data()

    override suspend fun setNotifications(notifications: List<NotificationCacheEntry>) {
        this.notifications.saveData(notifications)
    }

    override suspend fun getMetricaData() = metricaData.data()

    override suspend fun setMetricaData(metricaData: MetricaData) {
        this.metricaData.saveData(metricaData)
    }

    override suspend fun getHosts() = hosts.data()

    override suspend fun setHosts(hosts: List<MobHost>) {
        this.hosts.saveData(hosts)
    }

    override suspend fun getMobId() = mobId.data()

    override suspend fun setMobId(id: String) {
        this.mobId.saveData(id)
    }

    override suspend fun getCountryIso() = countryIso.data()

    override suspend fun setCountryIso(iso: String) {
        countryIso.saveData(iso)
    }

    override suspend fun getPollingInterval() = pollingInterval.data()

    override suspend fun setPollingInterval(intervalSeconds: Int) {
        pollingInterval.saveData(intervalSeconds)
    }

    /**
     * Returns null if the holder has no value, as decided by its data(); otherwise it returns the
     * deserialized job state.
     */
    override suspend fun getJobState(type: MobCronJobType) = jobStates[type]?.data()

    override suspend fun setJobState(type: MobCronJobType, mobCronJobState: MobCronJobState) {
        jobStates[type]?.saveData(mobCronJobState)
    }

    override suspend fun getTriggerState(type: MobCronJobType) = triggerStates[type]?.data()

    override suspend fun setTriggerState(type: MobCronJobType, mobCronJobState: MobCronJobState) {
        triggerStates[type]?.saveData(mobCronJobState)
    }

    /**
     * Clears only the trigger holder for this type; the matching job state stays stored.
     */
    override suspend fun clearTriggerState(type: MobCronJobType) {
        triggerStates[type]?.clear()
    }

    private fun createJobStateStore(
        type: MobCronJobType,
        forTrigger: Boolean
    ): DataHolder<MobCronJobState> {
        // The exhaustive when forces a new MobCronJobType to get its own key here before the code
        // compiles. For example, Config with forTrigger true gives "config_key_trigger", and
        // Notifications with false gives "notifications_polling".
        return when (type) {
            MobCronJobType.Notifications -> {
                // "notifications_polling" is distinct from the "notifications_polling_interval"
                // key above, so job state and polling interval never overwrite each other.
                dataHolderFactory.createJobStore(stringPreferencesKey("notifications_polling${triggerSuffix(forTrigger)}"))
            }

            MobCronJobType.AvailabilityReport -> {
                dataHolderFactory.createJobStore(stringPreferencesKey("availability_report${triggerSuffix(forTrigger)}"))
            }

            MobCronJobType.AvailabilityReportAll -> {
                dataHolderFactory.createJobStore(stringPreferencesKey("availability_report_all${triggerSuffix(forTrigger)}"))
            }

            MobCronJobType.Config -> {
                dataHolderFactory.createJobStore(stringPreferencesKey("config_key${triggerSuffix(forTrigger)}"))
            }

            MobCronJobType.DetailReport -> {
                dataHolderFactory.createJobStore(stringPreferencesKey("detail_report${triggerSuffix(forTrigger)}"))
            }
        }
    }

    /**
     * Keeps trigger keys apart from job keys of the same type, so both can be stored at once.
     */
    private fun triggerSuffix(forTrigger: Boolean) = if (forTrigger) "_trigger" else ""

    /**
     * Shared by all five branches, so every job and trigger holder encodes MobCronJobState with
     * JobStateSerializer.
     */
    private fun DataHolderFactory.createJobStore(
        key: Preferences.Key<String>
    ): DataHolder<MobCronJobState> {
        return createHolder(
            key = key,
            serializer = JobStateSerializer()
        )
    }
}
