/*
 * Manages a single BLE connection to an ELM327-style gyroscope device and exposes its data
 * characteristics. connect returns a state flow at once and then, in ioScope under
 * connectionMutex, scans by address, gets a peripheral, starts a state observer and a connect job,
 * and stores them in activeConnection. Failure and disconnect handlers take the same mutex and
 * clear activeConnection only if it still refers to their own connection. The observe and write
 * methods read activeConnection's peripheral, so they only work after connect has stored a
 * context.
 */
package ru.yandex.external_sensors_sdk.internal.ble

import com.juul.kable.Peripheral
import com.juul.kable.PlatformAdvertisement
import com.juul.kable.Scanner
import com.juul.kable.WriteType
import com.juul.kable.logs.Logging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.yandex.external_sensors_sdk.api.models.BleException
import unnamed.BleLogEngine
import unnamed.BleUuids
import unnamed.ConnectionState
import unnamed.GyroConnectionManager
import unnamed.ScanDevice
import unnamed.toConnectionState

/**
 * Implementation of gyroscope connection manager for ELM327 devices.
 *
 * Изменения активного соединения выполняются под [connectionMutex].
 */
@Suppress("DEPRECATION")
internal class GyroELMConnectionManagerImpl(
    private val ioScope: CoroutineScope,
) : GyroConnectionManager {

    /**
     * Holds at most one connection; it is assigned and cleared under connectionMutex in every path
     * except requirePeripheral, which only reads it.
     */
    private var activeConnection: ConnectionContext? = null

    /**
     * Активный BLE-пейлоад подключения.
     *
     * @property device Устройство, к которому подключаемся.
     * @property peripheral Канал к периферии.
     * @property connectionJob Корутина установки соединения с периферией.
     * @property stateObserverJob Корутина, транслирующая состояние периферии в [clientStateFlow].
     * @property clientStateFlow StateFlow, который видит клиент connect().
     * @property mirrorJobs Корутины, зеркалящие [clientStateFlow] в потоки повторных вызовов connect().
     */
    private data class ConnectionContext(
        val device: ScanDevice,
        val peripheral: Peripheral,
        val connectionJob: Job,
        val stateObserverJob: Job,
        val clientStateFlow: MutableStateFlow<ConnectionState>,
        val connectionId: String = "12345678-1234-1234-1234-123456789abc".random().toString(),
        val mirrorJobs: MutableList<Job> = mutableListOf(),
    ) {

        /**
         * Cancels only this context's coroutines; it does not disconnect the peripheral or emit a
         * state, which terminateConnection does after calling it.
         */
        fun dispose() {
            connectionJob.cancel()
            stateObserverJob.cancel()
            for (job in mirrorJobs) {
                job.cancel()
            }
        }
    }

    /**
     * Serialises connect, disconnect and the failure and disconnection handlers, so only one of
     * them changes activeConnection at a time.
     */
    private val connectionMutex = Mutex()

    /**
     * Подключиться к BLE устройству.
     *
     * @param device Устройство для подключения.
     * @return StateFlow со всеми состояниями соединения.
     * При повторном вызове для того же device новый StateFlow зеркалит состояние
     * существующего соединения.
     */
    override fun connect(device: ScanDevice): Flow<ConnectionState> {
        // Each call gets its own flow, starting as Disconnected until the launched coroutine emits
        // Connecting or mirrors an existing connection.
        val clientStateFlow = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected())

        // Launched so connect returns without waiting for the mutex, the scan or the connection.
        ioScope.launch {
            val result = try {
                performConnection(device, clientStateFlow)
                Result.success(Unit)
            } catch (cause: CancellationException) {
                // Cancellation is rethrown so that cancelling ioScope stops the coroutine instead
                // of being reported to the client as an Error state.
                throw cause
            } catch (cause: Throwable) {
                Result.failure(cause)
            }
            result.onFailure { cause -> clientStateFlow.emit(ConnectionState.Error(cause)) }
        }

        return clientStateFlow.asStateFlow()
    }

    private suspend fun performConnection(
        device: ScanDevice,
        clientStateFlow: MutableStateFlow<ConnectionState>,
    ) {
        // The lock is held through the scan, so a second connect or disconnect waits until an
        // advertisement is found or the scan fails.
        connectionMutex.withLock {
            val existing = activeConnection
            if (existing != null) {
                // A repeat request for the same device, compared with equals, reuses the existing
                // connection instead of scanning again.
                if (existing.device == device) {
                    // The current value is emitted first so the new flow does not show
                    // Disconnected while the mirror job starts; StateFlow skips the same value
                    // when the mirror repeats it.
                    clientStateFlow.emit(existing.clientStateFlow.value)
                    existing.mirrorJobs.add(mirrorStateFlow(existing.clientStateFlow, clientStateFlow))
                    return
                }
                // A different device replaces the old connection; that connection's client flow
                // ends with Disconnected carrying this reason.
                terminateConnection(existing, "Superseded by new connection request")
            }

            clientStateFlow.emit(ConnectionState.Connecting)

            val peripheralResult = requestPeripheralResult(device)
            val cause = peripheralResult.exceptionOrNull()
            if (cause == null) {
                val peripheral = peripheralResult.getOrThrow()
                // The observer is started before the connect job so state changes caused by
                // connect reach the client.
                val stateObserverJob = createStateObserver(peripheral, clientStateFlow)
                // This job outlives the lock; on failure its handler takes the mutex again later
                // and checks that this connection is still the active one.
                val connectionJob = ioScope.launch {
                    establishPeripheralConnection(peripheral).onFailure { error ->
                        handleConnectionFailure(clientStateFlow, error)
                    }
                }
                // The context is stored before the link is up, so requirePeripheral succeeds while
                // the connection is still in progress.
                activeConnection = ConnectionContext(
                    device = device,
                    peripheral = peripheral,
                    connectionJob = connectionJob,
                    stateObserverJob = stateObserverJob,
                    clientStateFlow = clientStateFlow,
                )
                return
            }
            clientStateFlow.emit(ConnectionState.Error(cause))
            activeConnection = null
        }
    }

    private suspend fun requestPeripheralResult(device: ScanDevice): Result<Peripheral> =
        try {
            val advertisement = scanForAdvertisement(device.address)
            Result.success(requestPeripheral(advertisement))
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            Result.failure(cause)
        }

    /**
     * The scan is filtered to one address; first() suspends until a matching advertisement arrives
     * and then stops collecting, which ends the scan.
     */
    private suspend fun scanForAdvertisement(deviceAddress: String): PlatformAdvertisement =
        Scanner {
            logging {
                engine = BleLogEngine
                level = Logging.Level.Warnings
                format = Logging.Format.Multiline
            }
            filters {
                match {
                    address = deviceAddress
                }
            }
        }.advertisements.first()

    private suspend fun establishPeripheralConnection(peripheral: Peripheral): Result<Unit> =
        try {
            peripheral.connect()
            requestHighPriority(peripheral)
            Result.success(Unit)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            Result.failure(cause)
        }

    private fun createStateObserver(
        peripheral: Peripheral,
        clientStateFlow: MutableStateFlow<ConnectionState>,
    ): Job = ioScope.launch {
        // Every mapped state after the first goes to the client, and a Disconnected state also
        // releases the connection if it still belongs to this peripheral.
        peripheral.state
            .map { it.toConnectionState }
            // Начальное состояние периферии пропускается.
            .drop(1)
            .catch { cause -> clientStateFlow.emit(ConnectionState.Error(cause)) }
            .collect { state ->
                clientStateFlow.emit(state)
                if (state is ConnectionState.Disconnected) {
                    handlePeripheralDisconnection(peripheral)
                }
            }
    }

    /**
     * StateFlow collection never completes, so this job runs until dispose cancels it through
     * mirrorJobs.
     */
    private fun mirrorStateFlow(
        from: StateFlow<ConnectionState>,
        to: MutableStateFlow<ConnectionState>,
    ): Job = ioScope.launch {
        from.collect { state -> to.emit(state) }
    }

    private suspend fun handleConnectionFailure(
        clientStateFlow: MutableStateFlow<ConnectionState>,
        error: Throwable,
    ) {
        // The error is emitted before taking the lock, so the client sees it even while another
        // call holds the mutex.
        clientStateFlow.emit(ConnectionState.Error(error))
        connectionMutex.withLock {
            val connection = activeConnection
            if (connection != null) {
                // Identity comparison ensures that a failure from an older connection does not
                // release a newer one started with a different flow.
                if (connection.clientStateFlow === clientStateFlow) {
                    releaseConnection(connection)
                }
            }
        }
    }

    private suspend fun handlePeripheralDisconnection(peripheral: Peripheral) {
        connectionMutex.withLock {
            val connection = activeConnection
            if (connection != null) {
                if (connection.peripheral == peripheral) {
                    releaseConnection(connection)
                }
            }
        }
    }

    /**
     * Unlike terminateConnection, it neither disconnects the peripheral nor emits a state, because
     * it runs after the link has already failed or dropped.
     */
    private fun releaseConnection(connection: ConnectionContext) {
        connection.dispose()
        // The id check leaves activeConnection alone if it no longer refers to this context.
        if (activeConnection?.connectionId == connection.connectionId) {
            activeConnection = null
        }
    }

    private suspend fun terminateConnection(connection: ConnectionContext, reason: String) {
        // Disposing first cancels the observer, so the Disconnected state caused by disconnect()
        // does not trigger handlePeripheralDisconnection while the mutex is held.
        connection.dispose()
        try {
            connection.peripheral.disconnect()
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            // Ошибки отключения игнорируются.
        }
        // Mirror jobs are already cancelled at this point, so only the original client flow
        // receives this reason.
        connection.clientStateFlow.emit(ConnectionState.Disconnected(reason))
        if (activeConnection?.connectionId == connection.connectionId) {
            activeConnection = null
        }
    }

    /**
     * This checks only that a context exists, not that the link is up.
     */
    private fun requirePeripheral(): Peripheral =
        activeConnection?.peripheral ?: throw BleException.NotConnected

    /**
     * Отключиться от BLE устройства.
     */
    override suspend fun disconnect() {
        connectionMutex.withLock {
            // Nothing happens when there is no active connection.
            val connection = activeConnection ?: return
            terminateConnection(connection, "User requested disconnection")
        }
    }

    /**
     * Подписаться на data stream из inertial data characteristic.
     *
     * @return Flow байт с IMU данными
     * @throws BleException.NotConnected если не подключён
     */
    override fun observeInertialData(): Flow<ByteArray> {
        // NotConnected is thrown when this method is called, while SubscriptionFailed, keeping
        // only the cause's message, is thrown during collection.
        return requirePeripheral()
            .observe(BleUuids.Device())
            .catch { cause -> throw BleException.SubscriptionFailed(cause.message) }
    }

    /**
     * Подписаться на data stream из speed data characteristic.
     *
     * @return Flow байт с данными скорости
     * @throws BleException.NotConnected если не подключён
     */
    override fun observeSpeedData(): Flow<ByteArray> {
        return requirePeripheral()
            .observe(BleUuids.characteristic1())
            .catch { cause -> throw BleException.SubscriptionFailed(cause.message) }
    }

    /**
     * Записать ELM327 OBD команду в characteristic 3 (WriteWithoutResponse).
     *
     * @param command ELM327 OBD команда для отправки
     * @throws BleException.WriteFailed если запись не удалась
     */
    override suspend fun requestOBDCommand(command: String) {
        // requirePeripheral runs inside the try, so a missing connection is also reported as
        // WriteFailed rather than NotConnected.
        val result = try {
            val peripheral = requirePeripheral()
            // With WithoutResponse, success means only that the write was handed off, not that the
            // device acknowledged it; any reply comes through observeOBDCommandResult.
            peripheral.write(
                BleUuids.characteristic3(),
                command.encodeToByteArray(),
                WriteType.WithoutResponse,
            )
            Result.success(Unit)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            Result.failure(cause)
        }
        result.onFailure { cause -> throw BleException.WriteFailed(cause.message) }
    }

    /**
     * Подписаться на OBD command result из characteristic 2.
     *
     * @return Flow байт с ответами ELM327
     * @throws BleException.NotConnected если не подключён
     */
    override fun observeOBDCommandResult(): Flow<ByteArray> {
        // Like the other observe methods, this is read from whatever peripheral is active when
        // called, and a later reconnect does not move an existing subscription to the new
        // peripheral.
        return requirePeripheral()
            .observe(BleUuids.characteristic2())
            .catch { cause -> throw BleException.SubscriptionFailed(cause.message) }
    }
}
