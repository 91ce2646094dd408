/*
 * Process-wide registry that passes two microsecond timestamps, three-axis a and g readings and a
 * temperature to every registered listener.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

object SensorListenerRegistry {

    /**
     * The copy-on-write list lets listeners register or unregister while dispatch iterates, and
     * each dispatch sees the snapshot taken when it started.
     */
    private val listeners: MutableList<SensorListener> = CopyOnWriteArrayList()

    fun register(listener: SensorListener): Boolean {
        // Duplicates are allowed, so a listener added twice is called twice, and remove takes off
        // one occurrence.
        return listeners.add(listener)
    }

    fun unregister(listener: SensorListener): Boolean {
        return listeners.remove(listener)
    }

    fun dispatch(
        sensorTimestampUs: Long,
        receiveTimestampUs: Long,
        ax: Double,
        ay: Double,
        az: Double,
        gx: Double,
        gy: Double,
        gz: Double,
        temp: Double
    ) {
        listeners.forEach {
            it.onSensorData(
                sensorTimestampUs,
                receiveTimestampUs,
                ax, ay, az,
                gx, gy, gz,
                temp
            )
        }
    }
}
