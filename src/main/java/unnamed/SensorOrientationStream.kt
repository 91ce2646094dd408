/*
 * Feeds device orientation to a Flutter event channel. onListen keeps the sink and registers for
 * the default sensor of the given type at interval. Each reading becomes a rotation matrix and
 * then three angles, sent as a list with the first two negated; onCancel unregisters and drops the
 * sink. setInterval re-registers only while a sink is held, so otherwise the new rate waits for
 * the next onListen. With no such sensor, onListen returns early and nothing is ever sent.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.flutter.plugin.common.EventChannel

class SensorOrientationStream(
    private val sensorManager: SensorManager,
    sensorType: Int,
    private var interval : Int = SensorManager.SENSOR_DELAY_NORMAL
) : EventChannel.StreamHandler, SensorEventListener {

    private val sensor = sensorManager.getDefaultSensor(sensorType)
    private var eventSink: EventChannel.EventSink? = null

    fun setInterval(interval: Int) {
        this.interval = interval

        if (eventSink != null) {
            sensorManager.unregisterListener(this)
            sensorManager.registerListener(this, sensor, interval)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onCancel(args: Any?) {
        sensorManager.unregisterListener(this)
        eventSink = null
    }

    override fun onListen(args: Any?, eventSink: EventChannel.EventSink) {
        if (sensor == null) {
            return
        }

        this.eventSink = eventSink
        sensorManager.registerListener(this, sensor, interval)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val rotationMatrix = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event!!.values)
        // Clamped to [-1, 1] because getOrientation takes the asin of this element, which is NaN
        // outside that range.
        if (rotationMatrix[7] > 1.0f) rotationMatrix[7] = 1.0f
        if (rotationMatrix[7] < -1.0f) rotationMatrix[7] = -1.0f

        val orientationAngles = FloatArray(3)
        val orientations = arrayOfNulls<Float>(3)
        SensorManager.getOrientation(rotationMatrix, orientationAngles)
        orientations[0] = -orientationAngles[0]
        orientations[1] = -orientationAngles[1]
        orientations[2] = orientationAngles[2]
        val asList = listOf(*orientations)
        eventSink?.success(asList)
    }
}
