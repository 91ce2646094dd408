/*
 * Forwards each sensor callback to an Rx emitter as one map of readings.
 */
package unnamed

import io.reactivex.ObservableEmitter

class SensorDataEmitterListener(
    private val emitter: ObservableEmitter<Map<String, Any?>>,
) : SensorListener {
    override fun onSensorData(
        sensorTimestampUs: Long,
        receiveTimestampUs: Long,
        ax: Double,
        ay: Double,
        az: Double,
        gx: Double,
        gy: Double,
        gz: Double,
        temp: Double,
    ) {
        // Each parameter goes under a fixed snake_case key, and both the sensor timestamp and the
        // receive timestamp are kept.
        val event = mapOf(
            "sensor_timestamp_us" to sensorTimestampUs,
            "accel_x" to ax,
            "accel_y" to ay,
            "accel_z" to az,
            "gyro_x" to gx,
            "gyro_y" to gy,
            "gyro_z" to gz,
            "temp_c" to temp,
            "receive_timestamp_us" to receiveTimestampUs,
        )
        emitter.onNext(event)
    }
}
