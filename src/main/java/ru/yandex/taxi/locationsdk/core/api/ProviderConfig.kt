/*
 * Describes the settings for each kind of location provider as a closed set of immutable data
 * classes, so a when over ProviderConfig can be exhaustive. Each variant overrides intervalMs and
 * passes it to the base constructor. Code can therefore read the interval without knowing which
 * variant it holds.
 */
package ru.yandex.taxi.locationsdk.core.api

import unnamed.CellFilter

sealed class ProviderConfig(open val intervalMs: Long) {

    data class Android(
        override val intervalMs: Long,
        val minDistanceM: Float?,
        val discardConfig: AndroidProviderDiscardConfig,
        val retryTimeoutMs: Long?,
        val retryDelayMs: Long,
        val useCoroutines: Boolean,
        val includePassive: Boolean
    ) : ProviderConfig(intervalMs) {
        /**
         * This empty companion object only gives ProviderConfig.Android a receiver for companion
         * extension functions.
         */
        companion object
    }

    data class Fused(
        override val intervalMs: Long,
        val minDistanceM: Float?,
        val priority: FusedPriority,
        val fastestIntervalMs: Long?,
        val preferHms: Boolean,
        val discardConfig: AndroidProviderDiscardConfig,
        val useCoroutines: Boolean,
        val allowLm: Boolean
    ) : ProviderConfig(intervalMs)

    data class YandexLbsGsm(
        override val intervalMs: Long,
        val sortBy: List<GsmCellSortType>,
        val filter: CellFilter,
        val updateTimeoutMs: Long?
    ) : ProviderConfig(intervalMs)

    data class YandexLbsWifi(
        override val intervalMs: Long,
        val scanTimeoutMs: Long,
        val throttledObsoleteTimeoutMs: Long,
        val unThrottledObsoleteTimeoutMs: Long,
        val maxAccuracyOverride: Float?
    ) : ProviderConfig(intervalMs)
}
