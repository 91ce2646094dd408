package unnamed

/** Takes one speed reading (m/s, null when unknown) with its sensor and receive times (µs). */
fun interface SpeedCallback {
    fun onSensorValue(sensorTimestampUs: Long, receiveTimestampUs: Long, value: Double?)
}

/** Takes one IMU frame: acceleration, rotation and temperature, with its sensor and receive times (µs). */
interface SensorListener {
    fun onSensorData(
        sensorTimestampUs: Long,
        receiveTimestampUs: Long,
        ax: Double,
        ay: Double,
        az: Double,
        gx: Double,
        gy: Double,
        gz: Double,
        temp: Double,
    )
}
