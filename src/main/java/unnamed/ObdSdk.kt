package unnamed

/** The Gyro-ELM adapter SDK as the plugin uses it: the BLE link, OBD commands and IMU samples. */
interface ObdSdk {
    fun connection(): GyroConnectionManager
    fun commands(): TerminalOBD
    fun imu(): ItemsSource
}
