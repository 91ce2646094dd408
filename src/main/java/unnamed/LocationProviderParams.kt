package unnamed

import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.experimental.FusedProviderOptions

/** Options of a MapKit location manager (MapkitLocationManagerLocationProvider). */
data class LocationProviderParams(
    val purpose: Purpose?,
    val requestTag: String?,
    val fusedSensorsOptions: FusedSensorsOptions?,
)

/** Options of the fused-sensors manager; the defaults are the map SDK's own. */
data class FusedSensorsOptions(
    val interval: Long = FusedProviderOptions().interval,
    val sensorsEnabled: Boolean = FusedProviderOptions().sensorsEnabled,
)
