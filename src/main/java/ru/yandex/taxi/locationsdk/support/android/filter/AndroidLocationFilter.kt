/*
 * Drops Android locations that match any discard reason and merges the discard logger's own stream
 * into the result. Each incoming fix is checked against every reason using the config and the
 * elapsed-realtime clock at that moment. The first reason that matches is the only one passed to
 * the logger with the dropped fix.
 */
package ru.yandex.taxi.locationsdk.support.android.filter

import io.reactivex.Observable

import android.location.Location
import ru.yandex.taxi.locationsdk.core.api.AndroidProviderDiscardConfig
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.log.Logger

internal object AndroidLocationFilter {

    /**
     * The clock lambda is invoked once per location, so age-based checks use the time each fix
     * arrives, not the time of subscription.
     */
    fun Observable<Location>.filterLocationsWithLogging(
        type: LocationSource.InputSource.AndroidSource,
        logger: Logger,
        discardConfig: AndroidProviderDiscardConfig,
        elapsedRealtimeNanos: () -> Long
    ): Observable<Location> =
        AndroidDiscardedLocationLogger(logger, type).let { discardedLocationLogger ->
            val locationFilter = { location: Location ->
                val reason = discardReasonOf(
                    location = location,
                    nowElapsedRealtimeNs = elapsedRealtimeNanos(),
                    config = discardConfig
                )
                if (reason != null) {
                    // Only rejected fixes reach the logger; accepted ones produce no log call.
                    discardedLocationLogger.onLocationDiscarded(location, reason)
                }
                reason == null
            }
            // filter, then merge with the discard logger's stream
            filter(locationFilter)
                .mergeWith(discardedLocationLogger.startLogging(discardConfig))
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

        return AndroidLocationDiscardReason.values().firstOrNull {
            // Here a true result means the location fails this reason and is discarded, the
            // opposite sense of the Rx filter predicate above.
            it.locationFilter(location, nowElapsedRealtimeNs, config)
        }
    }
}
