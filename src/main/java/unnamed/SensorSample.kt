/*
 * Sealed set of sensor readings. Each one renders as a comma-separated line without spaces or a
 * header, which makes the string form usable as a CSV row.
 */
package unnamed

sealed class SensorSample {
    data class AccelSample(val sensorTimestampUs: Long, val x: Double, val y: Double, val z: Double) : SensorSample() {
        override fun toString(): String {
            return "$sensorTimestampUs,$x,$y,$z"
        }
    }

    data class GyroSample(val sensorTimestampUs: Long, val x: Double, val y: Double, val z: Double) : SensorSample() {
        override fun toString(): String {
            return "$sensorTimestampUs,$x,$y,$z"
        }
    }

    /**
     * The nested accel and gyro readings contribute only their x, y and z values, and their own
     * timestamps are left out. The order is: sensor time, accel xyz, gyro xyz, temperature,
     * receive time.
     */
    data class ImuSample(val sensorTimestampUs: Long, val accel: AccelSample, val gyro: GyroSample, val tempC: Float, val receiveTimestampUs: Long) : SensorSample() {
        override fun toString(): String {
            return "$sensorTimestampUs,${accel.x},${accel.y},${accel.z},${gyro.x},${gyro.y},${gyro.z},$tempC,$receiveTimestampUs"
        }
    }

    data class SpeedSample(val sensorTimestampUs: Long, val speed: Int, val receiveTimestampUs: Long) : SensorSample() {
        override fun toString(): String {
            return "$sensorTimestampUs,$speed,$receiveTimestampUs"
        }
    }
}
