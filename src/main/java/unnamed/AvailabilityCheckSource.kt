/*
 * Suspending source of availability-check data: the strategy name, source and provider names,
 * timing, retry and attempt counts, priority, error code, and the MobConfig and MobProxy list
 * returned as check results. Each getter must be called from a coroutine.
 */
package unnamed

import com.yandex.mob.api.model.MobAvailabilityCheckStrategyName
import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.api.model.MobProxy

interface AvailabilityCheckSource {
    suspend fun getAttemptCount(): Int
    suspend fun getCheckResult(): MobConfig
    suspend fun getCheckResults(): List<MobProxy>
    suspend fun getErrorCode(): Int
    suspend fun getIntervalSeconds(): Int
    suspend fun getMaxRetries(): Int?
    suspend fun getPriority(): Int
    suspend fun getProviderName(): String
    suspend fun getRetryCount(): Int
    suspend fun getSourceNames(): List<String>
    suspend fun getStrategyName(): MobAvailabilityCheckStrategyName
    suspend fun getTimeoutSeconds(): Int
}
