package com.yandex.mob.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Mob config's algorithm settings: intervals in seconds, notification cache limits, the
 * availability check strategies and the extra hosts of the detailed report. Every setting may be
 * absent; the readers (MobCacheConfigurationProvider) fall back to their defaults.
 */
@Serializable
data class MobAlgorithmSettings(
    @SerialName("forget_current_proxies_on_update")
    val forgetCurrentProxiesOnUpdate: Boolean? = null,
    @SerialName("notifications_cache_limit")
    val notificationsCacheLimit: Int? = null,
    @SerialName("notifications_ttl_seconds")
    val notificationsTtlSeconds: Int? = null,
    @SerialName("update_config_period_seconds")
    val updateConfigPeriodSeconds: Int? = null,
    @SerialName("pause_before_next_config_update_attempt_seconds")
    val pauseBeforeNextConfigUpdateAttemptSeconds: Int? = null,
    @SerialName("availability_check_period_seconds")
    val availabilityCheckPeriodSeconds: Int? = null,
    @SerialName("availability_full_check_period_seconds")
    val availabilityFullCheckPeriodSeconds: Int? = null,
    @SerialName("strategies")
    val strategies: List<MobAvailabilityCheckStrategy>? = null,
    @SerialName("detailed_report_interval_seconds")
    val detailedReportIntervalSeconds: Int? = null,
    @SerialName("additional_hosts_for_detailed_report")
    val additionalHostsForDetailedReport: List<String>? = null,
)
