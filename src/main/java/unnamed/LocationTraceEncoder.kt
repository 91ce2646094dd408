/*
 * Encodes a list of locations as a compact text trace of deltas. Each entry holds time in ms,
 * latitude and longitude in millionths of a degree, each minus the previous entry's value, plus
 * the rounded horizontal accuracy. The first entry has no predecessor, so its values are absolute.
 */
package unnamed

import kotlin.math.roundToInt

import ru.yandex.taxi.locationsdk.core.api.Location

internal object LocationTraceEncoder : LocationDescriber {

    override fun describeLocations(locations: List<Location>): String {
        // Entries are joined with semicolons inside brackets, so an empty list gives [].
        return locations
            .mapIndexed { index, location ->
                encodeDelta(
                    location = location,
                    previous = locations.getOrNull(index - 1),
                )
            }
            .joinToString(separator = ";", prefix = "[", postfix = "]")
    }

    private fun encodeDelta(location: Location, previous: Location?): String {
        val timeElapsedDelta = encodeTimestamp(location) - (previous?.let(::encodeTimestamp) ?: 0)
        val latDelta = encodeLatE6(location) - (previous?.let(::encodeLatE6) ?: 0)
        val lonDelta = encodeLonE6(location) - (previous?.let(::encodeLonE6) ?: 0)
        val horizontalAccuracy = encodeAccuracy(location)
        // A previous fix at 1000 ms and lat 55.000000, followed by one at 1500 ms and lat
        // 55.000012, gives 500,12,... for the second. A missing accuracy leaves the last field
        // blank, as in 500,12,-3,
        return "$timeElapsedDelta,$latDelta,$lonDelta,${horizontalAccuracy ?: ""}"
    }

    private fun encodeLatE6(location: Location): Int =
        (location.latDegrees * 1e6).roundToInt()

    private fun encodeLonE6(location: Location): Int =
        (location.lonDegrees * 1e6).roundToInt()

    private fun encodeAccuracy(location: Location): Int? =
        location.accuracyHorizontalM?.roundToInt()

    private fun encodeTimestamp(location: Location): Long =
        location.actualityTimestampNs.nsToMs()
}
