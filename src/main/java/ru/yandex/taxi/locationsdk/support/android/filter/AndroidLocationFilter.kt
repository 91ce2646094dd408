package ru.yandex.taxi.locationsdk.support.android.filter

import android.location.Location
import ru.yandex.taxi.locationsdk.core.api.AndroidProviderDiscardConfig
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.ug3

object AndroidLocationFilter {

    fun ug3<Location>.filterLocationsWithLogging(
        type: LocationSource.AndroidSource,
        logger: Logger,
        discardConfig: AndroidProviderDiscardConfig,
        elapsedRealtimeNanos: () -> Long
    ): ug3<Location> =
        AndroidDiscardedLocationLogger(logger, type).let { discardedLocationLogger ->
            val locationFilter = { location: Location ->
                val reason = discardReasonOf(
                    location = location,
                    nowElapsedRealtimeNs = elapsedRealtimeNanos(),
                    config = discardConfig
                )
                if (reason != null) {
                    // Only rejected locations are logged; accepted ones pass without a log entry.
                    discardedLocationLogger.onLocationDiscarded(location, reason)
                }
                reason == null
            }
            // filter, then merge with the discard logger's stream
            O(locationFilter)
                .l0(discardedLocationLogger.startLogging(discardConfig))
        }

    /**
     * Iterates over the list of [AndroidLocationDiscardReason]. Returns first [AndroidLocationDiscardReason]
     * which locationFilter fails, otherwise null.
     */
    private fun discardReasonOf(
        location: Location,
        nowElapsedRealtimeNs: Long,
        config: AndroidProviderDiscardConfig
    ): AndroidLocationDiscardReason? {

        // Reasons are checked in enum declaration order and the first match is the one logged, so
        // reordering the enum changes the reported reason but not which locations pass.
        return AndroidLocationDiscardReason.values().firstOrNull {
            it.locationFilter(location, nowElapsedRealtimeNs, config)
        }
    }
}
