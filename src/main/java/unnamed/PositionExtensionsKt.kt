/*
 * Extension accessors that flatten a LocationFix. Each one reads a single field of its position,
 * vertical position, movement, timestamp or meta parts. Fields from movement or verticalPosition
 * are null when that part is absent. Distances are the geo points' meter distance wrapped as a
 * Distance.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.time.MonotonicTimestampMillis
import ru.yandex.taxi.locationsdk.core.time.UnixTimestampMillis
import unnamed.Distance.Companion.meters

fun LocationFix.getLatitude(): Angle = position.geoPoint.latitude

fun LocationFix.getLongitude(): Angle = position.geoPoint.longitude

/**
 * Null when the fix has no movement.
 */
fun LocationFix.getBearing(): Angle? = movement?.bearing

fun LocationFix.getBearingAccuracy(): Angle? = movement?.bearingAccuracy

val LocationFix.accuracy: Distance?
    get() = position.accuracy

val LocationFix.altitude: Distance?
    get() = verticalPosition?.altitude

val LocationFix.altitudeAccuracy: Distance?
    get() = verticalPosition?.altitudeAccuracy

val LocationFix.speed: Speed?
    get() = movement?.speed

val LocationFix.speedAccuracy: Speed?
    get() = movement?.speedAccuracy

val LocationFix.monotonicTimestamp: MonotonicTimestampMillis
    get() = timestamp.monotonic

val LocationFix.unixTimestamp: UnixTimestampMillis
    get() = timestamp.unix

val LocationFix.source: LocationFix.Source
    get() = meta.source

val LocationFix.geoPoint: GeoPoint
    get() = position.geoPoint

fun LocationFix.distanceBetween(other: LocationFix): Distance =
    this.position.distanceBetweenPositions(other.position)

/**
 * The raw distanceMeters value becomes a Distance through the meters extension.
 */
fun LocationFix.Position.distanceBetweenPositions(other: LocationFix.Position): Distance =
    this.geoPoint.distanceMeters(other.geoPoint).meters

/**
 * Returns the same value as source.
 */
val LocationFix.sourceName: LocationFix.Source
    get() = source
