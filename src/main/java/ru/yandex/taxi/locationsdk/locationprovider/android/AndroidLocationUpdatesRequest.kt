/*
 * Describes one request for location updates: update interval, minimum distance, quality, the
 * ordering of fused providers, restart on timeout and discard filtering. The companion holds
 * default interval, minimum interval and provider order values.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import unnamed.Distance

public data class AndroidLocationUpdatesRequest(
    public val interval: Duration?,
    public val minInterval: Duration? = null,
    public val minDistance: Distance = Distance.zero,
    public val quality: Quality = Quality.BALANCED_POWER_ACCURACY,
    public val fusedProviderPreferenceOrder: List<AndroidFusedLocationProviderType>? = null,
    public val restartOnTimeout: RestartOnTimeout? = null,
    public val discardConfig: DiscardConfig = DiscardConfig(),
    public val includePassive: Boolean = false
) {

    public enum class Quality {
        HIGH_ACCURACY,

        BALANCED_POWER_ACCURACY,

        LOW_POWER,

        PASSIVE
    }

    public data class RestartOnTimeout(val timeout: Duration, val delay: Duration) {

        /**
         * Caps the timeout at ten seconds, so 30 s gives 10 s while 5 s stays 5 s.
         */
        public val cappedTimeout: Duration get() = timeout.coerceAtMost(10.seconds)
    }

    /**
     * By default mock locations are not allowed, and both age limits and the log parameters are
     * left null.
     */
    public data class DiscardConfig(
        val allowMock: Boolean = false,
        val maxRealtimeAge: Duration? = null,
        val maxRealtimeAheadOfTime: Duration? = null,
        val logParams: LogParams? = null,
    ) {

        public data class LogParams(
            val interval: Duration,
            val maxExamplesByReason: Int,
        )
    }

    public companion object {

        public val defaultInterval: Duration = 1.seconds

        /**
         * Lists Google first, then Huawei, with LocationManager last.
         */
        public val defaultFusedProviderOrder: List<AndroidFusedLocationProviderType> = listOf(
            AndroidFusedLocationProviderType.MobileServicesClient.Google,
            AndroidFusedLocationProviderType.MobileServicesClient.Huawei,
            AndroidFusedLocationProviderType.LocationManager,
        )

        public val defaultMinInterval: Duration = 1.seconds
    }
}
