package ru.yandex.taxi.locationsdk.support.android.filter

import android.location.Location
import ru.yandex.taxi.locationsdk.core.api.AndroidProviderDiscardConfig

/**
 * Why a platform fix is dropped, in the order the reasons are checked: a mock fix that the config
 * does not allow, a fix older than the allowed age, a fix stamped ahead of now by more than
 * allowed (both on the elapsed-realtime clock).
 */
internal enum class AndroidLocationDiscardReason {
    MOCK {
        override fun locationFilter(location: Location, nowElapsedRealtimeNs: Long, config: AndroidProviderDiscardConfig): Boolean =
            !config.allowMock && location.isMock
    },
    TOO_OLD {
        override fun locationFilter(location: Location, nowElapsedRealtimeNs: Long, config: AndroidProviderDiscardConfig): Boolean =
            config.maxLocationAgeRealtimeMs?.let { nowElapsedRealtimeNs - location.elapsedRealtimeNanos > it * 1_000_000 } ?: false
    },
    AHEAD_OF_TIME {
        override fun locationFilter(location: Location, nowElapsedRealtimeNs: Long, config: AndroidProviderDiscardConfig): Boolean =
            config.maxLocationAheadOfTimeRealtimeMs?.let { location.elapsedRealtimeNanos - nowElapsedRealtimeNs > it * 1_000_000 } ?: false
    };

    /** True when the fix is dropped for this reason. */
    abstract fun locationFilter(location: Location, nowElapsedRealtimeNs: Long, config: AndroidProviderDiscardConfig): Boolean
}
