/*
 * Converts AndroidLocationUpdatesRequest into LocationManagerAdapter.Request or
 * AndroidMobileServicesClientAdapter.Request, filling nulls with the request's defaults. Both
 * mappings carry minDistance through unchanged. It also defines the location equivalence that
 * AndroidPlatformLocationProvider uses to collapse duplicates from the merged passive stream.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android

import android.location.Location
import ru.yandex.taxi.locationsdk.locationprovider.android.impl.LocationManagerAdapter

private fun AndroidLocationUpdatesRequest.buildLocationManagerRequest(
    providerType: AndroidLocationProviderType
): LocationManagerAdapter.Request {
    // PASSIVE quality drops the interval. Passivity reaches LocationManager as the absence of an
    // interval, not as a quality.
    val interval = interval?.takeUnless { quality == AndroidLocationUpdatesRequest.Quality.PASSIVE }
    // When the interval is kept, minInterval passes as is, possibly null. Example: a passive copy
    // with a 5 s interval and null minInterval becomes interval null, minInterval 5 s.
    val minInterval = if (interval != null) {
        minInterval
    } else {
        // Without an interval, fall back to minInterval, then the request's interval, then the default
        this.minInterval ?: this.interval ?: AndroidLocationUpdatesRequest.defaultMinInterval
    }

    return LocationManagerAdapter.Request(
        provider = providerType,
        interval = interval,
        minInterval = minInterval,
        minDistance = minDistance,
        quality = quality.mapQuality()
    )
}

/**
 * PASSIVE collapses to LOW_POWER, because the missing interval already expresses passivity.
 */
private fun AndroidLocationUpdatesRequest.Quality.mapQuality(): LocationManagerAdapter.Request.Quality {
    return when (this) {
        AndroidLocationUpdatesRequest.Quality.HIGH_ACCURACY -> LocationManagerAdapter.Request.Quality.HIGH_ACCURACY
        AndroidLocationUpdatesRequest.Quality.BALANCED_POWER_ACCURACY -> LocationManagerAdapter.Request.Quality.BALANCED_POWER_ACCURACY
        AndroidLocationUpdatesRequest.Quality.LOW_POWER -> LocationManagerAdapter.Request.Quality.LOW_POWER
        AndroidLocationUpdatesRequest.Quality.PASSIVE -> LocationManagerAdapter.Request.Quality.LOW_POWER
    }
}


internal fun AndroidLocationUpdatesRequest.toLocationManagerRequest(
    providerType: AndroidLocationProviderType
): LocationManagerAdapter.Request {
    return buildLocationManagerRequest(providerType)
}

/**
 * A null interval becomes defaultInterval, since the target requires one. PASSIVE is kept as
 * Priority.PASSIVE, unlike the LocationManager mapping.
 */
private fun AndroidLocationUpdatesRequest.asFusedClientRequest(): AndroidMobileServicesClientAdapter.Request {
    return AndroidMobileServicesClientAdapter.Request(
        interval = interval ?: AndroidLocationUpdatesRequest.defaultInterval,
        minInterval = minInterval,
        minDistance = minDistance,
        priority = when (quality) {
            AndroidLocationUpdatesRequest.Quality.HIGH_ACCURACY -> AndroidMobileServicesClientAdapter.Request.Priority.HIGH_ACCURACY
            AndroidLocationUpdatesRequest.Quality.BALANCED_POWER_ACCURACY -> AndroidMobileServicesClientAdapter.Request.Priority.BALANCED_POWER_ACCURACY
            AndroidLocationUpdatesRequest.Quality.LOW_POWER -> AndroidMobileServicesClientAdapter.Request.Priority.LOW_POWER
            AndroidLocationUpdatesRequest.Quality.PASSIVE -> AndroidMobileServicesClientAdapter.Request.Priority.PASSIVE
        }
    )
}

internal fun AndroidLocationUpdatesRequest.toFusedClientRequest(): AndroidMobileServicesClientAdapter.Request {
    return asFusedClientRequest()
}

/**
 * Accuracy counts only when hasAccuracy is true, so two fixes without accuracy compare equal
 * whatever the raw field holds. Example: identical fixes where one has accuracy 5.0 and the other
 * none are not equivalent.
 */
private fun areLocationsEquivalent(old: Location, new: Location): Boolean {
    val oldAccuracy = if (old.hasAccuracy()) {
        old.accuracy
    } else {
        null
    }
    val newAccuracy = if (new.hasAccuracy()) {
        new.accuracy
    } else {
        null
    }
    // Coordinates are compared exactly as doubles. Matching requires the same provider name and
    // the same elapsedRealtimeNanos as well.
    return old.provider == new.provider
            && old.elapsedRealtimeNanos == new.elapsedRealtimeNanos
            && old.latitude == new.latitude
            && old.longitude == new.longitude
            && oldAccuracy == newAccuracy
}

/**
 * This is the comparator that requestLocationUpdatesWithPassiveIfNeeded passes to
 * distinctUntilChanged.
 */
internal fun areLocationsEquivalentWhenIncludingPassive(old: Location, new: Location): Boolean {
    return areLocationsEquivalent(old, new)
}
