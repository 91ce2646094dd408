package unnamed

fun LocationFix.getLatitude(): Double = position.geoPoint.latitude

fun LocationFix.getLongitude(): Double = position.geoPoint.longitude

/**
 * Null when the fix carries no movement data, as are the speed values below.
 */
fun LocationFix.getBearing(): Angle? = movement?.bearing

fun LocationFix.getBearingAccuracy(): Angle? = movement?.bearingAccuracy

val LocationFix.accuracy: Distance
    get() = position.accuracy

/**
 * Null when the fix has no vertical position.
 */
val LocationFix.altitude: Distance?
    get() = verticalPosition?.altitude

val LocationFix.altitudeAccuracy: Distance?
    get() = verticalPosition?.altitudeAccuracy

val LocationFix.speed: Speed?
    get() = movement?.speed

val LocationFix.speedAccuracy: Speed?
    get() = movement?.speedAccuracy

val LocationFix.monotonicTimestamp: Long
    get() = timestamp.monotonic

val LocationFix.unixTimestamp: Long
    get() = timestamp.unix

val LocationFix.source: String
    get() = meta.source

val LocationFix.geoPoint: GeoPoint
    get() = position.geoPoint

/**
 * Compares only the geo points; accuracy and altitude are ignored.
 */
fun LocationFix.distanceBetween(other: LocationFix): Double =
    this.position.distanceBetweenPositions(other.position)

fun LocationFix.Position.distanceBetweenPositions(other: LocationFix.Position): Double =
    distanceMeters(this.geoPoint, other.geoPoint)

/**
 * Same value as source.
 */
val LocationFix.sourceName: String
    get() = source
