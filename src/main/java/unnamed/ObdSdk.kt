package unnamed

import kotlinx.coroutines.flow.Flow

/** The Gyro-ELM adapter SDK as the plugin uses it: the BLE link, OBD commands and IMU samples. */
interface ObdSdk {
    fun connection(): GyroConnectionManager
    fun commands(): TerminalOBD
    fun imu(): ImuSource
}

/** IMU sample batches, in time order. */
interface ImuSource {
    fun getItems(): Flow<List<SensorSample.ImuSample>>
}
