/*
 * Receives location SDK events as a listener and forwards each one to a LocationSdkEventLogger,
 * which is built over the same writer and time provider. Hardware speed goes to logFallback. emit
 * hands the accumulated writer content to a given GeoJsonWriter.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk

internal class LocationSdkAdapter(
    private val writer: OutputWritable,
    timeProvider: LocationSdkTimeProvider,
) : ru.yandex.taxi.locationsdk.core.api.SdkEventListener, LocationEventOutput {

    private val locationWriter = LocationSdkEventLogger(writer, timeProvider)

    override fun emit(output: GeoJsonWriter) {
        writer.writeTo(output)
    }

    override fun onSdkConfig(config: LocationSdk.SdkConfig) {
        locationWriter.logConfig(config)
    }

    override fun onProcessorMessage(processor: String, message: String) {
        locationWriter.logProcessorMessage(processor, message)
    }

    override fun onSpeed(speed: HardwareSpeed) {
        locationWriter.logFallback(speed)
    }

    override fun onLocation(location: Location) {
        locationWriter.logLocation(location)
    }
}
