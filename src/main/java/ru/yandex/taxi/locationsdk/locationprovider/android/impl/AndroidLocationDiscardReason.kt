package ru.yandex.taxi.locationsdk.locationprovider.android.impl

import android.location.Location
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidLocationUpdatesRequest

/**
 * Why a platform fix is dropped, in the order the reasons are checked: a mock fix that the config
 * does not allow, a fix older than the allowed age, a fix stamped ahead of now by more than
 * allowed (both on the elapsed-realtime clock).
 */
internal enum class AndroidLocationDiscardReason {
    MOCK {
        override fun isDiscarded(location: Location, nowElapsedRealtimeNs: Long, config: AndroidLocationUpdatesRequest.DiscardConfig): Boolean =
            !config.allowMock && location.isMock
    },
    TOO_OLD {
        override fun isDiscarded(location: Location, nowElapsedRealtimeNs: Long, config: AndroidLocationUpdatesRequest.DiscardConfig): Boolean =
            config.maxRealtimeAge?.let { nowElapsedRealtimeNs - location.elapsedRealtimeNanos > it.inWholeNanoseconds } ?: false
    },
    AHEAD_OF_TIME {
        override fun isDiscarded(location: Location, nowElapsedRealtimeNs: Long, config: AndroidLocationUpdatesRequest.DiscardConfig): Boolean =
            config.maxRealtimeAheadOfTime?.let { location.elapsedRealtimeNanos - nowElapsedRealtimeNs > it.inWholeNanoseconds } ?: false
    };

    /** True when the fix is dropped for this reason. */
    abstract fun isDiscarded(location: Location, nowElapsedRealtimeNs: Long, config: AndroidLocationUpdatesRequest.DiscardConfig): Boolean
}
