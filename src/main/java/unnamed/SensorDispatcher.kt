/*
 * Process-wide fan-out of sensor readings: dispatch passes both timestamps and the optional value,
 * null included, to each registered SpeedCallback in list order. The copy-on-write list tolerates
 * changes during dispatch, and duplicates are allowed, so a callback added twice is called twice.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

internal object SensorDispatcher {
    private val listeners = CopyOnWriteArrayList<SpeedCallback>()

    fun addListener(listener: SpeedCallback): Boolean {
        return listeners.add(listener)
    }

    fun removeListener(listener: SpeedCallback): Boolean {
        return listeners.remove(listener)
    }

    fun dispatch(
        sensorTimestampUs: Long,
        receiveTimestampUs: Long,
        value: Double?,
    ) {
        for (listener in listeners) {
            listener.onSensorValue(sensorTimestampUs, receiveTimestampUs, value)
        }
    }
}
