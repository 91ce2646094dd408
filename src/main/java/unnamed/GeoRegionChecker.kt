/*
 * Declares a check of whether a point, given in degrees, lies within a region.
 */
package unnamed

interface GeoRegionChecker {
    fun isWithin(latDegrees: Double, lonDegrees: Double): Boolean
}
