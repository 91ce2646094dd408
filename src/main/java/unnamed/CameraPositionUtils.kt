/*
 * Gives CameraPosition value-style equality, hash codes and text, built from its zoom, target
 * point, azimuth and tilt. Each public function delegates to a private extension, and the Point
 * helpers serve the CameraPosition ones.
 */
package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition

fun areEqual(first: CameraPosition, second: CameraPosition): Boolean = first.cameraPositionsEqual(second)

fun hashCodeOf(cameraPosition: CameraPosition): Int = cameraPosition.cameraHashCode()

fun toStringOf(cameraPosition: CameraPosition): String = cameraPosition.cameraToString()

/**
 * Doubles are compared exactly, so coordinates that differ only by rounding count as unequal.
 */
private fun Point.pointsEqual(other: Point): Boolean = latitude == other.latitude && longitude == other.longitude

private fun CameraPosition.cameraPositionsEqual(
    other: CameraPosition,
): Boolean = zoom == other.zoom && target.pointsEqual(other.target) && azimuth == other.azimuth && tilt == other.tilt

private fun Point.pointHashCode(): Int = latitude.hashCode() * 31 + longitude.hashCode()

/**
 * Folds the four parts with multiplier 31, in the same order that equality checks them.
 */
private fun CameraPosition.cameraHashCode(): Int =
    ((zoom.hashCode() * 31 + target.pointHashCode()) * 31 + azimuth.hashCode()) * 31 + tilt.hashCode()

private fun Point.pointToString(): String = "Point(latitude=$latitude, longitude=$longitude)"

private fun CameraPosition.cameraToString(): String =
    "CameraPosition(zoom=$zoom, target=${target.pointToString()}, azimuth=$azimuth, tilt=$tilt)"
