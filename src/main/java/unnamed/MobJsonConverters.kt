/*
 * Each converter turns one stored value into a String and back through a toCached and fromCached
 * pair. Three of them use the shared json format with the type's kotlinx serializer.
 * MetricaDataSerializer instead builds an org.json object by hand with two keys.
 */
package unnamed

import com.yandex.mob.api.model.MobConfig

/**
 * The JSON converters of the values MobDataRepository and MobConfigRepository store.
 */
class NotificationsSerializer : CachedValueConverter<String, NotificationCacheEntry> {
    override fun toCached(domain: NotificationCacheEntry): String =
        json.encodeToString(NotificationCacheEntry.serializer(), domain)

    override fun fromCached(cached: String): NotificationCacheEntry =
        json.decodeFromString(NotificationCacheEntry.serializer(), cached)
}

class MetricaDataSerializer : CachedValueConverter<String, MetricaData> {
    override fun toCached(domain: MetricaData): String =
        org.json.JSONObject().put("device_id", domain.deviceId).put("uuid", domain.uuid).toString()

    /**
     * A missing key reads as an empty string through optString instead of throwing. Text that is
     * not a JSON object makes the JSONObject constructor throw.
     */
    override fun fromCached(cached: String): MetricaData =
        org.json.JSONObject(cached).let { MetricaData(it.optString("device_id"), it.optString("uuid")) }
}

class JobStateSerializer : CachedValueConverter<String, MobCronJobState> {
    override fun toCached(domain: MobCronJobState): String =
        json.encodeToString(MobCronJobState.serializer(), domain)

    override fun fromCached(cached: String): MobCronJobState =
        json.decodeFromString(MobCronJobState.serializer(), cached)
}

class MobConfigSerializer : CachedValueConverter<String, MobConfig> {
    /**
     * Uses MobConfig's own named serializer object rather than one derived from the type.
     */
    override fun toCached(domain: MobConfig): String = json.encodeToString(MobConfig.MobConfigSerializer, domain)

    override fun fromCached(cached: String): MobConfig = json.decodeFromString(MobConfig.MobConfigSerializer, cached)
}
