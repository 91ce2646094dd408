/*
 * Streams readings of one sensor type to Flutter over an event channel, in batches. onListen reads
 * an optional interval and registers a listener that samples at the minimum interval. If the
 * device lacks the sensor, it reports NO_SENSOR instead. onCancel unregisters that listener. Each
 * reading is queued as values plus a millisecond timestamp, and the queue is sent once more than
 * intervalMs has passed since the last send.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.flutter.plugin.common.EventChannel
import java.util.ArrayList

class SensorStreamHandler (private val sensorManager: SensorManager, private val sensorType: Int) : EventChannel.StreamHandler {
    private var sensorListener: SensorEventListener? = null
    private var sensor: Sensor? = null

    private var minIntervalMs = 20 //50hz
    private var intervalMs = 1000

    private fun createListener(events: EventChannel.EventSink): SensorEventListener = object : SensorEventListener {
        private var lastEmit = 0L
        private val batch = ArrayList<Map<Int, Any>>()

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent) {
            val values = event.values.map { it.toDouble() }.toDoubleArray()
            // Event timestamps are in nanoseconds; integer division gives milliseconds, so
            // 2_500_000_000 becomes 2500.
            val timestamp = event.timestamp / 1_000_000
            batch.add(mapOf(0 to values, 1 to timestamp))
            if (timestamp - lastEmit > intervalMs) {
                lastEmit = timestamp
                events.success(batch)
                batch.clear()
            }
        }
    }

    private fun sensorTypeName(sensorType: Int): String = when(sensorType) {
        Sensor.TYPE_ACCELEROMETER -> "Accelerometer"
        Sensor.TYPE_GYROSCOPE -> "Gyroscope"
        Sensor.TYPE_LINEAR_ACCELERATION -> "User Accelerometer"
        Sensor.TYPE_MAGNETIC_FIELD -> "Magnetometer"
        else -> "Undefined"
    }

    override fun onCancel(arguments: Any?) {
        sensor?.also { sensorManager.unregisterListener(sensorListener) }
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        val args = arguments as? Map<String, Any>
        (args?.get("interval_ms") as? Int)?.takeIf { it > 0 }?.let {
            // Values below the floor are raised to it, so 5 becomes 20. Zero, negatives and
            // non-Int values keep the previous interval.
            intervalMs = if (it >= minIntervalMs) it else minIntervalMs
        }

        sensor = sensorManager.getDefaultSensor(sensorType)
        sensor?.also {
            sensorListener = createListener(events)
            // The sampling period is given in microseconds, so 20 ms becomes 20000.
            sensorManager.registerListener(sensorListener, sensor, minIntervalMs * 1000)
        } ?: run {
            events.error("NO_SENSOR", "Sensor not found", "It seems that your device has no ${sensorTypeName(sensorType)} sensor")
        }
    }

    companion object
}
