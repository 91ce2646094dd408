package unnamed

/**
 * Raw IMU axes of the Gyro-ELM frames to physical units. The device's ranges are not given anywhere in the
 * code; this takes the common default ranges of 6-axis IMUs: +-2 g (16384 LSB/g) and +-250 deg/s (131 LSB per deg/s).
 */
object ImuConverter {
    private const val ACCEL_LSB_PER_G = 16384.0
    private const val GYRO_LSB_PER_DEG_S = 131.0
    private const val G = 9.80665

    /** m/s^2 per axis. */
    fun accelerationOf(x: Short, y: Short, z: Short): Triple<Double, Double, Double> =
        Triple(x / ACCEL_LSB_PER_G * G, y / ACCEL_LSB_PER_G * G, z / ACCEL_LSB_PER_G * G)

    /** rad/s per axis. */
    fun angularRateOf(x: Short, y: Short, z: Short): Triple<Double, Double, Double> =
        Triple(Math.toRadians(x / GYRO_LSB_PER_DEG_S), Math.toRadians(y / GYRO_LSB_PER_DEG_S), Math.toRadians(z / GYRO_LSB_PER_DEG_S))
}
