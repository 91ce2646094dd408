package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

/** Position, accuracy and both timestamps of a location on one line, for status reports. */
fun Location.toShortString(): String =
    "$latDegrees,$lonDegrees,${accuracyHorizontalM ?: "-"},${actualityTimestampNs},${elapsedRealtimeNs}"
