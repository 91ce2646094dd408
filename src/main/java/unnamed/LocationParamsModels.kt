package unnamed

import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.experimental.GyroDriftCompensation
import com.yandex.mapkit.location.experimental.SpeedAnalyzer

/** Route the cursor follows (LocationCallParser: route_id, route_position_required). */
data class RouteParams(
    val routeId: String,
    val routePositionRequired: Boolean,
)

/** Options of a MapKit location manager as Dart sends them (LocationCallParser). */
data class LocationManagerParams(
    val allowBackgroundLocation: Boolean,
    val fusedSensorsParams: FusedSensorsParams?,
    val purpose: Purpose?,
)

/** Options of the fused-sensors location manager (LocationCallParser). */
data class FusedSensorsParams(
    val driftCompensation: GyroDriftCompensation,
    val speedAnalyzer: SpeedAnalyzer,
)
