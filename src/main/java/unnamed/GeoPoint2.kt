package unnamed

/**
 * A point in degrees as the drive code keeps it.
 */
data class GeoPoint2(val latitude: Double, val longitude: Double)
