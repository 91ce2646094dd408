/*
 * Fans out every location SDK event to a list of listeners, so several loggers receive one stream.
 * Each override forwards its arguments unchanged to the listeners in list order. An empty list
 * turns every call into a no-op.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener

/**
 * Class which wraps several loggers and sends messages to all of them
 */
internal class CompositeLocationLogger(
    private val loggers: List<SdkEventListener>,
) : SdkEventListener {

    override fun onSdkConfig(config: LocationSdk.SdkConfig) {
        // forEach has no catch, so an exception from one listener propagates and the listeners
        // after it are not called. The same holds for each override below.
        loggers.forEach { it.onSdkConfig(config) }
    }

    override fun onProcessorMessage(
        processor: String,
        message: String,
    ) {
        loggers.forEach { it.onProcessorMessage(processor, message) }
    }

    override fun onSpeed(speed: HardwareSpeed) {
        loggers.forEach { it.onSpeed(speed) }
    }

    override fun onLocation(location: Location) {
        loggers.forEach { it.onLocation(location) }
    }
}
