/*
 * Streams proximity sensor readings to Flutter over an event channel. Constructing the controller
 * registers a stream handler for the proximity sensor. stop removes the handler, so the channel
 * stops serving listeners.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.PowerManager
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

internal class ProximitySensorController(context: Context, messenger: BinaryMessenger) {
    private val sensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val powerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager?
    private val channel = EventChannel(
        messenger,
        "in_app_calls.ru/all_sensors/proximity"
    )

    /**
     * Each call installs a fresh handler that replaces any previous one on the channel.
     */
    private fun start() {
        channel.setStreamHandler(
            SensorStreamHandler(
                sensorManager,
                Sensor.TYPE_PROXIMITY,
            )
        )
    }

    fun stop() {
        channel.setStreamHandler(null)
    }

    /**
     * This block sits after the property declarations because Kotlin runs initializers in order.
     * Placed earlier, start would see channel and sensorManager still unset.
     */
    init {
        start()
    }
}
