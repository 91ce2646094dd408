/*
 * Resolves a MobConfig by taking the stored config and falling back to the environment's default
 * config, then serves single algorithm settings through the AvailabilityCheckSource overrides.
 * Every getter except getMaxRetries calls getCheckResult again, so each one reads storage anew.
 * Null settings are replaced by fixed defaults.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobAvailabilityCheckStrategyName
import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.api.model.MobEnvironment
import com.yandex.mob.api.model.MobProxy
import unnamed.AvailabilityCheckSource
import unnamed.ConfigDataStorage
import unnamed.DefaultConfigProvider

class MobCacheConfigurationProvider(
    private val environment: MobEnvironment,
    private val mobConfigStorage: ConfigDataStorage,
    private val defaultConfigProvider: DefaultConfigProvider,
) : AvailabilityCheckSource {

    /**
     * A non-null stored config always wins, and the default provider is asked only when storage
     * returns null.
     */
    override suspend fun getCheckResult(): MobConfig {

        val config = mobConfigStorage.getConfig()

        if (config == null) {
            return defaultConfigProvider.getConfig(environment)
        } else {
            return config
        }
    }

    override suspend fun getPriority(): Int {
        return getCheckResult().algorithmSettings.pauseBeforeNextConfigUpdateAttemptSeconds ?: 600
    }

    override suspend fun getTimeoutSeconds(): Int {
        // The fallback is 864000 seconds, ten days.
        return getCheckResult().algorithmSettings.updateConfigPeriodSeconds ?: (60 * 60 * 24 * 10)
    }

    override suspend fun getErrorCode(): Int {
        return getCheckResult().algorithmSettings.availabilityCheckPeriodSeconds ?: 300
    }

    override suspend fun getProviderName(): String {
        return getCheckResult().configId
    }

    override suspend fun getIntervalSeconds(): Int {
        return getCheckResult().algorithmSettings.notificationsCacheLimit ?: 20
    }

    override suspend fun getAttemptCount(): Int {
        return getCheckResult().algorithmSettings.notificationsTtlSeconds ?: (60 * 10)
    }

    override suspend fun getSourceNames(): List<String> {
        return getCheckResult().algorithmSettings.additionalHostsForDetailedReport ?: emptyList()
    }

    /**
     * This reads storage alone with no default-config fallback, so it yields null when nothing is
     * stored or the field is unset.
     */
    override suspend fun getMaxRetries(): Int? {
        return mobConfigStorage.getConfig()?.algorithmSettings?.detailedReportIntervalSeconds
    }

    override suspend fun getRetryCount(): Int {
        return getCheckResult().algorithmSettings.availabilityFullCheckPeriodSeconds ?: (60 * 60 * 24 * 10)
    }

    override suspend fun getStrategyName(): MobAvailabilityCheckStrategyName {
        // Takes the first strategy with a non-null name, so [unnamed, X] gives X. A null list, an
        // empty list or an all-unnamed list gives ActiveAndFirst.
        return getCheckResult().algorithmSettings.strategies?.firstOrNull { it.name != null }?.name ?: MobAvailabilityCheckStrategyName.ActiveAndFirst
    }

    override suspend fun getCheckResults(): List<MobProxy> {
        return getCheckResult().proxyList
    }
}
