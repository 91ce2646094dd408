/*
 * Converts a fused provider config into a Play services LocationRequest. The priority enum maps
 * one-to-one onto the LocationRequest priority constants, and intervalMs becomes the update
 * interval. The minimum distance and fastest interval are set only when non-null; otherwise the
 * builder defaults stay.
 */
package unnamed

import com.google.android.gms.location.LocationRequest
import ru.yandex.taxi.locationsdk.core.api.FusedPriority
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig

internal fun ProviderConfig.Fused.toLocationRequest(): LocationRequest = buildLocationRequest()

private fun ProviderConfig.Fused.buildLocationRequest(): LocationRequest =
    LocationRequest.Builder(priority.toLocationRequestPriority(), intervalMs).apply {
        minDistanceM?.let { setMinUpdateDistanceMeters(it.toFloat()) }
        fastestIntervalMs?.let { setMinUpdateIntervalMillis(it) }
    }.build()

/**
 * An expression when must be exhaustive, so a new FusedPriority value will not compile until it is
 * mapped here.
 */
private fun FusedPriority.toLocationRequestPriority() = when (this) {
    FusedPriority.BALANCED -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    FusedPriority.HIGH_ACCURACY -> LocationRequest.PRIORITY_HIGH_ACCURACY
    FusedPriority.LOW_POWER -> LocationRequest.PRIORITY_LOW_POWER
    FusedPriority.NO_POWER -> LocationRequest.PRIORITY_NO_POWER
}
