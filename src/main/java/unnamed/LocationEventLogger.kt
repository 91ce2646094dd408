package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk

/** Turns SDK events into log records. */
internal interface LocationEventLogger {
    fun logConfig(config: LocationSdk.SdkConfig)

    fun logProcessorMessage(processor: String, message: String)

    fun logLocation(location: Location)

    /** Hardware speed has no record kind in the log, so it is left out by default. */
    fun logFallback(speed: HardwareSpeed) {}
}
