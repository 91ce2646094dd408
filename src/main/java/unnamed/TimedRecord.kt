/*
 * Tags a config, a location or a text message with a nanosecond timestamp; the sealed hierarchy
 * lets a when over records cover all three kinds.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk

internal sealed class TimedRecord(open val timestampNs: Long) {
    data class ConfigRecord(override val timestampNs: Long, val config: LocationSdk.SdkConfig) : TimedRecord(timestampNs)
    data class LocationRecord(override val timestampNs: Long, val location: Location) : TimedRecord(timestampNs)
    data class MessageRecord(override val timestampNs: Long, val message: String) : TimedRecord(timestampNs)
}
