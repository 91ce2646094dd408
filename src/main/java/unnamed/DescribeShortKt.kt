package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

/** Position, accuracy and both timestamps of a location on one line, for reports and chunks. */
fun describeShort(location: Location): String = with(location) {
    "$latDegrees,$lonDegrees,${accuracyHorizontalM ?: "-"},$actualityTimestampNs,$elapsedRealtimeNs"
}
