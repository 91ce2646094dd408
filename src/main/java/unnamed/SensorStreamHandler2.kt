/*
 * Streams readings from one Android sensor to a Flutter event channel. It registers as the sensor
 * listener while a stream is active and forwards the first three values of each event.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class SensorStreamHandler(
    private val sensorManager: SensorManager,
    sensorType: Int,
    private var interval: Int = SensorManager.SENSOR_DELAY_NORMAL,
) : EventChannel.StreamHandler, SensorEventListener {
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Null when the device has no sensor of this type; listening then stores no sink, and nothing
     * is ever emitted.
     */
    private val sensor: Sensor? = sensorManager.getDefaultSensor(sensorType)

    fun setInterval(interval: Int) {
        this.interval = interval
        // Only an active stream is re-registered at the new rate; otherwise the value waits for
        // the next listen.
        if (eventSink != null) {
            sensorManager.unregisterListener(this)
            sensorManager.registerListener(this, sensor, interval)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onCancel(arguments: Any?) {
        sensorManager.unregisterListener(this)
        eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        if (sensor != null) {
            eventSink = events
            sensorManager.registerListener(this, sensor, interval)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val values = listOf(event!!.values[0], event.values[1], event.values[2])
        eventSink?.success(values)
    }
}
