package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.time.SourceTimestamp

/**
 * Throws if latDegrees, lonDegrees or type_id is missing or mistyped, because the casts are not
 * nullable.
 */
fun locationFromMap(clock: TimeSource, args: Map<*, *>): LocationFix {
    val gnssTimestampMillis =
        SourceTimestamp.ofNanos(args["actualityTimestampNs"].requireAsLong())
    // Rebases the unix-time fix onto the monotonic clock.
    val timestamp = clock.adjustedTimestamp(gnssTimestampMillis)
    val point = GeoPoint(
        Angle.fromDegrees(args["latDegrees"] as Double),
        Angle.fromDegrees(args["lonDegrees"] as Double),
    )
    // Horizontal accuracy is optional, and a missing key leaves it null.
    val horAcc = args["accuracyHorizontalM"]?.let { Distance.meters(it.requireAsDouble()) }
    return LocationFixImpl(
        timestamp,
        LocationFix.Position(
            point,
            horizontalAccuracy = horAcc
        ),
        null,
        null,
        LocationMeta(args["type_id"] as String)
    )
}

/**
 * Null when meta is not a SpoofMeta, so toMap then omits isSpoofed.
 */
private fun LocationFix.isSpoofed() = (meta as? SpoofMeta)?.isActive


/**
 * Drops pairs with null values and keeps the insertion order of the rest. A repeated key
 * overwrites the earlier value.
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
private fun TimeSource.adjustedTimestamp(unixTimestamp: SourceTimestamp): CombinedTimestamp {
    val timestamp = now()
    // For example, with now.unix 10_000 and a fix at 9_000, sinceNow is -1_000, placing the fix
    // 1_000 before now.monotonic.
    val sinceNow = unixTimestamp - timestamp.unix
    return CombinedTimestamp(timestamp.monotonic + sinceNow, unixTimestamp)
}

fun LocationFix.toMap(): Map<String, Any?> {
    return nonNullPairsToMap(
        "locationType" to sourceName,
        "inputType" to inputType,
        "actualityTimestampNs" to unixTimestamp.toNanos(),
        "latDegrees" to latitude.value,
        "lonDegrees" to longitude.value,
        "accuracyHorizontalM" to accuracy?.valueMeters,
        "accuracyVerticalM" to altitudeAccuracy?.valueMeters,
        "altitudeM" to altitude?.valueMeters,
        "speedMS" to speed?.value,
        "speedAccuracyMS" to speedAccuracy?.value,
        "bearingDegrees" to bearing?.value,
        "bearingAccuracyDegrees" to bearingAccuracy?.value,
        "isSpoofed" to isSpoofed()
    )
}

/**
 * Keys come from LocationSource.toString(). Sources with equal strings collapse, and the last one
 * wins.
 */
fun Map<LocationSource, LocationFix>.toMaps(): Map<String, Map<String, Any?>> {
    return entries.associateBy({ it.key.toString() }, { it.value.toMap() })
}
