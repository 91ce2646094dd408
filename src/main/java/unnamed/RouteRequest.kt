/*
 * Map command carrying route endpoints plus an optional means and azimuth.
 */
package unnamed

import com.yandex.mapkit.geometry.Point

data class RouteRequest(
    val start: Point,
    val finish: Point,
    val means: String?,
    val azimuth: Double?
) : MapCommand
