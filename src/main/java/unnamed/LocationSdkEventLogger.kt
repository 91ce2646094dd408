/*
 * Logs location SDK configuration, processor messages and location fixes as timed records through
 * a GeoJsonWriter. Each record carries the time provider's milliseconds, read at the moment of the
 * call. Nothing is buffered or filtered here.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk

internal class LocationSdkEventLogger(
    private val writer: GeoJsonWriter,
    private val timeProvider: LocationSdkTimeProvider,
) : LocationEventLogger {

    override fun logConfig(config: LocationSdk.SdkConfig) {
        writer.write(
            TimedRecord.ConfigRecord(
                timeProvider.currentTimeMillis(),
                config,
            )
        )
    }

    /**
     * The two strings are joined into one message, so processor "gps" with message "lost" is
     * written as "gps: lost".
     */
    override fun logProcessorMessage(processor: String, message: String) {
        writer.write(
            TimedRecord.MessageRecord(
                timeProvider.currentTimeMillis(),
                "$processor: $message",
            )
        )
    }

    override fun logLocation(location: Location) {
        writer.write(
            TimedRecord.LocationRecord(
                timeProvider.currentTimeMillis(),
                location,
            )
        )
    }
}
