/*
 * Each create builds a new object graph. One BLE connection manager is shared by the OBD terminal
 * and the IMU source, and both read the same clock. The returned ObdSdk hands back these same
 * instances on every call.
 */
package unnamed

import android.os.SystemClock
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.yandex.external_sensors_sdk.internal.ble.GyroELMConnectionManagerImpl
import ru.yandex.external_sensors_sdk.internal.obd.TerminalOBDImpl
import ru.yandex.external_sensors_sdk.internal.sensors.InertialSensorsImpl

/** Builds the external sensors SDK for the Gyro-ELM handler: one BLE link, its OBD terminal and IMU source. */
object SdkHolder {
    fun create(): ObdSdk {
        // SupervisorJob keeps one failed child from cancelling the connection's other coroutines;
        // the work runs on the IO dispatcher.
        val connectionManager = GyroELMConnectionManagerImpl(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        // elapsedRealtimeNanos is monotonic and counts deep sleep, so timestamps do not jump when
        // the wall clock changes.
        val timeProvider = TimeProvider { SystemClock.elapsedRealtimeNanos().nanoseconds }
        val terminal = TerminalOBDImpl(connectionManager, timeProvider)
        val imu = InertialSensorsImpl(connectionManager, timeProvider)
        return object : ObdSdk {
            override fun connection(): GyroConnectionManager = connectionManager
            override fun commands(): TerminalOBD = terminal
            override fun imu(): ItemsSource = imu
        }
    }
}
