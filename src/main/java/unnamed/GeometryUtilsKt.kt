/*
 * Extension helpers for MapKit Point: a geodesic distance worked out with android Location, and a
 * point-in-quadrangle test built on edge cross products.
 */
package unnamed

import android.location.Location
import com.yandex.mapkit.geometry.Point

fun Point.distanceMeters(p: Point): Float {
    return this.toLocation().distanceTo(p.toLocation())
}

/**
 * Latitude and longitude are treated as plane coordinates. The sign shows which side of the
 * directed edge start→end the point is on, and zero means it lies on the edge's line.
 */
private fun Point.crossProduct(start: GeoPoint2, end: GeoPoint2): Double {
    return (end.latitude - start.latitude) * (longitude - start.longitude) -
        (end.longitude - start.longitude) * (latitude - start.latitude)
}

fun Point.isInsideQuadrangle(quadrangle: VisibleQuad): Boolean {
    val crossProduct_ab = crossProduct(quadrangle.topLeft, quadrangle.topRight)
    val crossProduct_bc = crossProduct(quadrangle.topRight, quadrangle.bottomRight)
    val crossProduct_cd = crossProduct(quadrangle.bottomRight, quadrangle.bottomLeft)
    val crossProduct_da = crossProduct(quadrangle.bottomLeft, quadrangle.topLeft)

    // The point counts as inside only when all four signs are strictly the same, so either corner
    // winding works. Points on an edge count as outside. The test holds for a convex quadrangle.
    return (crossProduct_ab > 0
            && crossProduct_bc > 0
            && crossProduct_cd > 0
            && crossProduct_da > 0
            || crossProduct_ab < 0
            && crossProduct_bc < 0
            && crossProduct_cd < 0
            && crossProduct_da < 0)
}

fun Point.toLocation(): Location {
    // Only latitude and longitude are set, under the provider name "location".
    return Location("location").apply {
        latitude = this@toLocation.latitude
        longitude = this@toLocation.longitude
    }
}
