/*
 * Detects shakes from accelerometer-style sensor events by converting the three axis values to
 * multiples of Earth gravity and calling the registered listener when the total magnitude exceeds
 * 2.3. Every method first returns early when isCrashing(this) is true and passes any caught
 * throwable to handleThrowable.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    private var shakeListener: OnShakeListener? = null

    companion object {
        private const val SHAKE_THRESHOLD = 2.3
    }

    interface OnShakeListener {
        fun onShake()
    }

    fun setOnShakeListener(listener: OnShakeListener?) {
        // When isCrashing(this) is true, the listener is left unchanged.
        if (isCrashing(this)) {
            return
        }
        try {
            shakeListener = listener
            return
        } catch (th: Throwable) {
            handleThrowable(th, this)
            return
        }    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (isCrashing(this)) {
            return
        }
        try {
            return
        } catch (th: Throwable) {
            handleThrowable(th, this)
            return
        }    }

    override fun onSensorChanged(event: SensorEvent) {
        if (isCrashing(this)) {
            return
        }
        try {
            // With no listener set, no magnitude is computed; event.values must have at least
            // three entries.
            shakeListener?.apply {
                val ax = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val ay = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val az = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // For example, axis values of 2g, 1.5g and 0g give a magnitude of 2.5, which is
                // above 2.3 and fires onShake.
                val magnitude = sqrt(ax * ax + ay * ay + az * az)
                if (magnitude > SHAKE_THRESHOLD) {
                    onShake()
                }
            }
            return
        } catch (th: Throwable) {
            handleThrowable(th, this)
            return
        }    }
}
