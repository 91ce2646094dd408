/*
 * Pairs a latitude and a longitude, each held as an Angle.
 */
package unnamed

data class GeoPoint(
    val latitude: Angle,
    val longitude: Angle
)
