package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

// The external sensors SDK's API (Gyro-ELM adapter over BLE), written from its implementations and callers.

/** A BLE device to connect to, by the name and address Dart gives. */
data class ScanDevice(val name: String, val address: String)

/** The state of the BLE link to the adapter. */
sealed class ConnectionState {
    object Connecting : ConnectionState()
    object Connected : ConnectionState()
    object Disconnecting : ConnectionState()
    data class Disconnected(val reason: String? = null) : ConnectionState()
    data class Error(val cause: Throwable) : ConnectionState()
}

/** The BLE link to a Gyro-ELM adapter and its characteristics. */
interface GyroConnectionManager {
    fun connect(device: ScanDevice): Flow<ConnectionState>
    suspend fun disconnect()
    fun observeInertialData(): Flow<ByteArray>
    fun observeSpeedData(): Flow<ByteArray>
    suspend fun requestOBDCommand(command: String)
    fun observeOBDCommandResult(): Flow<ByteArray>
}

/** An adapter's answer to an OBD command (its frames read "command,response"), stamped with the time it was received (microseconds). */
sealed class ObdCommandResult {
    abstract val command: String
    abstract val timestampUs: Long

    data class Success(override val command: String, override val timestampUs: Long, val response: String) : ObdCommandResult()
    /** The command failed; [message] is the adapter's error text, [reason] the decoder's kind of failure. */
    data class Error(override val command: String, override val timestampUs: Long, val message: String, val reason: String? = null) : ObdCommandResult()
}

/** OBD commands over the adapter, and its speed frames. */
interface TerminalOBD {
    suspend fun executeCommand(command: String): ObdCommandResult
    suspend fun executeCommands(commands: List<String>): List<ObdCommandResult>
    fun observeLastCommandStatus(): Flow<ObdCommandResult>
    fun observeSpeedData(): Flow<SensorSample.SpeedSample>
}

/** The SDK's clock. */
fun interface TimeProvider {
    fun now(): Duration
}
