/*
 * Converts location fixes between the map form used over a platform channel and LocationFix
 * objects. locationFromMap reads a timestamp, coordinates, an optional horizontal accuracy and a
 * type id, and places the timestamp on the current monotonic clock through adjustedTimestamp.
 * toMap writes a fix back out and drops every null field, and toMaps does this for each source,
 * keyed by the source's string.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.time.SourceTimestamp
import ru.yandex.taxi.locationsdk.core.time.UnixClock
import ru.yandex.taxi.locationsdk.core.time.UnixTimestampMillis
import unnamed.Distance.Companion.meters

fun locationFromMap(clock: TimeSource, args: Map<*, *>): LocationFix {
    val gnssTimestampMillis =
        SourceTimestamp.fromNanos<UnixClock>(args["actualityTimestampNs"].requireDartNumberAsLong())
    val timestamp = clock.adjustedTimestamp(gnssTimestampMillis)
    // Missing or non-Double latitude or longitude makes these casts throw.
    val point = GeoPoint(
        Angle.fromDegrees(args["latDegrees"] as Double),
        Angle.fromDegrees(args["lonDegrees"] as Double),
    )
    // A missing or null accuracy key leaves the accuracy null instead of failing.
    val horAcc = args["accuracyHorizontalM"]?.let { it.requireDartNumberAsDouble().meters }
    return LocationFixImpl(
        timestamp,
        LocationFix.Position(
            point,
            accuracy = horAcc
        ),
        null,
        null,
        LocationMeta(args["type_id"] as String)
    )
}

/**
 * Null when the meta is not a SpoofMeta, so toMap then leaves out isSpoofed.
 */
private fun LocationFix.isSpoofedOrNull() = (meta as? SpoofMeta)?.isActive()


/**
 * Keeps insertion order and skips null values, so absent fields are left out of the map rather
 * than sent as null.
 */
private fun <K, V> nonNullPairsToMap(vararg pairs: Pair<K, V?>): Map<K, V> {
    val map = LinkedHashMap<K, V>()
    for ((key, value) in pairs) {
        if (value != null) {
            map[key] = value
        }
    }
    return map
}

// Shifts the current monotonic time by the distance between the given unix time and now.
private fun TimeSource.adjustedTimestamp(unixTimestamp: UnixTimestampMillis): CombinedTimestamp {
    val timestamp = now()
    // Example: if now is unix 10000 ms and monotonic 500 ms, and the fix is at unix 9800 ms,
    // sinceNow is -200 and the monotonic time becomes 300 ms.
    val sinceNow = unixTimestamp - timestamp.unix
    return CombinedTimestamp(timestamp.monotonic + sinceNow, unixTimestamp)
}

fun LocationFix.toMap(): Map<String, Any?> {
    return nonNullPairsToMap(
        "locationType" to meta.source.name,
        "inputType" to (meta as? OutputMeta)?.input?.toString(),
        "actualityTimestampNs" to timestamp.unix.toNanos(),
        "latDegrees" to position.geoPoint.latitude.degrees,
        "lonDegrees" to position.geoPoint.longitude.degrees,
        "accuracyHorizontalM" to position.accuracy?.inMeters,
        "accuracyVerticalM" to verticalPosition?.altitudeAccuracy?.inMeters,
        "altitudeM" to verticalPosition?.altitude?.inMeters,
        "speedMS" to movement?.speed?.inMetersPerSecond,
        "speedAccuracyMS" to movement?.speedAccuracy?.inMetersPerSecond,
        "bearingDegrees" to movement?.bearing?.degrees,
        "bearingAccuracyDegrees" to movement?.bearingAccuracy?.degrees,
        "isSpoofed" to isSpoofedOrNull()
    )
}

fun Map<LocationSource, LocationFix>.toMaps(): Map<String, Map<String, Any?>> {
    // If two sources give the same string, the later entry replaces the earlier one.
    return entries.associateBy({ it.key.toString() }, { it.value.toMap() })
}
