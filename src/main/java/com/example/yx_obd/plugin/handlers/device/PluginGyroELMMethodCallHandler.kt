/*
 * Bridges platform method-channel calls to an OBD adapter SDK. Each call answers its
 * MethodChannel.Result and records progress in the shared PluginStateStore. The expected order is
 * connect, then submitFile (which sets ElmInitialized), then submitAuth, which needs that state
 * and moves to ObdInitialized. submitSettings starts speed forwarding and finish ends it, while
 * reset starts IMU forwarding and stop ends it. start disconnects and then releaseResources
 * cancels everything. Work runs in three scopes on the main thread, and blocking SDK calls are
 * moved to Dispatchers.IO, so each reply is sent back on the main thread.
 */
package com.example.yx_obd.plugin.handlers.device

import com.example.yx_obd.bluetooth.BluetoothProvider
import com.example.yx_obd.plugin.state.PluginState
import com.example.yx_obd.plugin.state.PluginStateStore
import com.example.yx_obd.plugin.usecases.InitializeObdUseCase
import io.flutter.plugin.common.MethodChannel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BridgeCommands
import unnamed.ObdRequest
import unnamed.ConnectionState
import unnamed.ErrorFormatter
import unnamed.ObdCommandResult
import unnamed.RequestResult
import unnamed.ScanDevice
import unnamed.SequenceResult
import unnamed.FileParams
import unnamed.ObdErrorReporter
import unnamed.ObdInitRetryPolicy
import unnamed.ObdSdk
import unnamed.PluginErrorMapper
import unnamed.PollingSettings
import unnamed.RequestStats
import unnamed.RequestStatsCollector
import unnamed.SensorDispatcher
import unnamed.SensorListenerRegistry
import unnamed.toInitResult
import unnamed.toRequestResult

/**
 * MethodCallHandler for YX-OBD Plugin - ELM327 OBD adapter.
 *
 * ## Responsibilities
 * - Connect to and disconnect from the Bluetooth adapter
 * - Initialize the ELM327 adapter and the OBD protocol via [InitializeObdUseCase]
 * - Send single commands to the adapter
 * - Forward speed readings and IMU samples
 */
class PluginGyroELMMethodCallHandler(
    private val sdk: ObdSdk,
    private val bluetoothProvider: BluetoothProvider,
    private val stateHolder: PluginStateStore
) : BridgeCommands {

    /**
     * Holds one-shot commands and the long-lived connection collector. SupervisorJob keeps one
     * failed child from cancelling the others.
     */
    private val commandScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Holds the two collectors started by submitSettings. finish, submitSettings and
     * releaseResources cancel them as a group.
     */
    private val speedScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Holds the IMU collector started by reset. Only stop and releaseResources cancel it.
     */
    private val imuScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Collector of the current speed forwarding session; set when forwarding
    // starts and taken when it stops or fails.
    @Volatile private var speedSink: RequestStatsCollector? = null

    /**
     * Returns the statistics of the speed sink, if any, and detaches the sink.
     */
    private fun takeSpeedSink(): RequestStats? {
        // The snapshot is read before the field is cleared, so the stats are handed out once:
        // either finish or the speed flow's catch gets them, and a later call returns null.
        val stats = speedSink?.getSnapshot()
        speedSink = null
        return stats
    }

    /**
     * Runs one command and replies with the success value or the failure message. Unlike the other
     * handlers, it never changes the plugin state, even on an exception.
     */
    override fun <T> execute(command: ObdRequest<T>, result: MethodChannel.Result) {
        commandScope.launch {
            try {
                // The blocking SDK call runs on IO; the coroutine then resumes on the main thread
                // to reply.
                val commandResults = withContext(Dispatchers.IO) {
                    sdk.commands().executeCommand(command.command().value())
                }
                when (val outcome = commandResults.toRequestResult()) {
                    is RequestResult.Success -> result.success(outcome.value())
                    is RequestResult.Failure ->
                        ObdErrorReporter.reportRequestCommandError(result, outcome.message())
                }
            } catch (error: Exception) {
                val mappedError = PluginErrorMapper.mapThrowable(
                    throwable = error,
                    action = PluginState.Error.Action.RequestCommand
                )
                ObdErrorReporter.reportRequestCommandError(
                    result,
                    ErrorFormatter.format(mappedError)
                )
            }
        }
    }

    override fun submitAuth(arg: ObdInitRetryPolicy, result: MethodChannel.Result) {
        val prevState = stateHolder.state
        // Precondition: submitFile must have succeeded. Otherwise the call gets an error reply and
        // no work is launched.
        if (prevState !is PluginState.ElmInitialized) {
            ObdErrorReporter.reportInitializeObdError(result, "Invalid state")
            return
        }
        // The attempt count is read before launching, so state changes made while the use case
        // runs do not affect it. The same value goes to the retry policy and to the ObdInitialized
        // state.
        val score = prevState.obdInitAttempts

        commandScope.launch {
            try {
                val initResult = withContext(Dispatchers.IO) {
                    InitializeObdUseCase.executeObdInitialization(sdk.commands(), arg)
                }
                when (initResult) {
                    is InitializeObdUseCase.InitializeObdResult.ProtocolSucceeded -> {
                        // The reply is sent before the state update, so Dart may see success
                        // before the store shows ObdInitialized.
                        result.success(null)
                        stateHolder.setState(PluginState.ObdInitialized.forResult(initResult, score))
                    }
                    is InitializeObdUseCase.InitializeObdResult.AllProtocolsFailed -> {
                        // When the policy allows a retry, the call succeeds with the attempt
                        // count. The state stays ElmInitialized with the failure recorded, so the
                        // next submitAuth passes the precondition check.
                        if (arg.shouldRetry(initResult, score)) {
                            result.success(score)
                            stateHolder.setState(prevState.withObdFailure(initResult))
                        } else {
                            // Without a retry, the call ends in an Error state. Further submitAuth
                            // calls are then rejected until submitFile succeeds again.
                            val mappedError = PluginErrorMapper.mapUseCaseError(
                                error = initResult,
                                action = PluginState.Error.Action.InitializeObd
                            )
                            ObdErrorReporter.reportInitializeObdError(
                                result,
                                ErrorFormatter.format(mappedError)
                            )
                            stateHolder.setState(mappedError)
                        }
                    }
                }
            } catch (error: Exception) {
                // Exceptions thrown by the use case or the IO switch are reported the same way as
                // a failure with no retry.
                val mappedError = PluginErrorMapper.mapThrowable(
                    throwable = error,
                    action = PluginState.Error.Action.InitializeObd
                )
                ObdErrorReporter.reportInitializeObdError(
                    result,
                    ErrorFormatter.format(mappedError)
                )
                stateHolder.setState(mappedError)
            }
        }
    }

    override fun submitFile(arg: FileParams, result: MethodChannel.Result) {
        commandScope.launch {
            try {
                // Each entry is flattened to its command value, keeping the order in which the
                // sequence is sent.
                val commands = arg.commands().map { it.command() }.map { it.value() }
                val commandResults = withContext(Dispatchers.IO) {
                    sdk.commands().executeCommands(commands)
                }
                // A successful sequence sets ElmInitialized, which is the state submitAuth
                // requires.
                when (val outcome = commandResults.toInitResult()) {
                    is SequenceResult.Succeeded -> {
                        result.success(null)
                        stateHolder.setState(PluginState.ElmInitialized.fromResult(outcome))
                    }

                    is SequenceResult.Failed -> {
                        val mappedError = PluginErrorMapper.mapResultError(
                            error = outcome,
                            action = PluginState.Error.Action.InitializeElm
                        )
                        ObdErrorReporter.reportInitializeElmError(
                            result,
                            ErrorFormatter.format(mappedError)
                        )
                        stateHolder.setState(mappedError)
                    }
                }
            } catch (error: Exception) {
                val mappedError = PluginErrorMapper.mapThrowable(
                    throwable = error,
                    action = PluginState.Error.Action.InitializeElm
                )
                ObdErrorReporter.reportInitializeElmError(
                    result,
                    ErrorFormatter.format(mappedError)
                )
                stateHolder.setState(mappedError)
            }
        }
    }

    @OptIn(FlowPreview::class)
    override fun submitSettings(arg: PollingSettings, result: MethodChannel.Result) {
        // The timeout comes from maxDurationMillis, or defaults to 60 minutes when the config or
        // the field is null. For example, 30000 gives a 30-second gap allowed between speed
        // readings.
        val speedStatsInterval = arg.createParsingErrorConfig()
        val speedStatsDuration =
            speedStatsInterval?.maxDurationMillis?.toDuration(DurationUnit.MILLISECONDS)
                ?: 60.toDuration(DurationUnit.MINUTES)
        val sink = RequestStatsCollector.create(
            arg.createExampleConfig()
        )
        // The previous session's collectors are cancelled before the sink is replaced, and the old
        // sink's snapshot is not taken.
        speedScope.coroutineContext.cancelChildren()
        speedSink = sink

        // Speed readings: forwarded to the sensor dispatcher and recorded as successful results.
        sdk.commands()
            .observeSpeedData()
            .flowOn(Dispatchers.IO)
            .onStart { stateHolder.setState(PluginState.Stopped) }
            .onCompletion { SensorDispatcher.dispatch(0L, 0L, null) }
            .timeout(speedStatsDuration)
            .catch { error ->
                val mappedError = PluginErrorMapper.mapThrowable(
                    throwable = error,
                    action = PluginState.Error.Action.SpeedForwarding,
                    speedStats = takeSpeedSink()
                )
                // This catch sits after timeout, so it sees timeouts and upstream errors but not
                // errors thrown in the onEach below. It detaches the sink into the Error state;
                // finish then finds a state other than Stopped and leaves the state alone. onStart
                // sets Stopped while forwarding runs, and onCompletion sends a zero timestamp pair
                // with a null speed on any end, including cancellation.
                stateHolder.setState(mappedError)
            }
            .onEach { reading ->
                SensorDispatcher.dispatch(
                    reading.sensorTimestampUs,
                    reading.receiveTimestampUs,
                    PluginErrorMapper.kmhToMs(reading.speed.toDouble())
                )
            }
            .map { reading ->
                RequestResult.Success(
                    reading.toString(),
                    reading.speed.toDouble(),
                    0L
                )
            }
            .onEach(sink::onResult)
            .launchIn(speedScope)

        // Failed command results: recorded as failures in the same sink.
        sdk.commands()
            .observeLastCommandStatus()
            .flowOn(Dispatchers.IO)
            .catch { error ->
                val mappedError = PluginErrorMapper.mapThrowable(
                    throwable = error,
                    action = PluginState.Error.Action.RequestCommand
                )
                // This failure path does not take the sink, so the speed statistics stay attached.
                // Below, the cast turns every non-error status into null and filterNotNull drops
                // it, so only failures reach the sink shared with the speed flow.
                stateHolder.setState(mappedError)
            }
            .map { it as? ObdCommandResult.Error }
            .filterNotNull()
            .map { failure ->
                RequestResult.Failure.Response(
                    failure.command,
                    0L,
                    null,
                    failure.message
                )
            }
            .onEach(sink::onResult)
            .launchIn(speedScope)
        // The reply comes right after the collectors are launched. It does not mean any reading
        // has arrived.
        result.success(null)
    }

    override fun finish(result: MethodChannel.Result) {
        // The sink is taken first so its stats go into ObdInitialized. This happens only while the
        // state is still Stopped, meaning forwarding did not end in an error. Cancelling
        // afterwards triggers the zero dispatch in onCompletion.
        val speedStats = takeSpeedSink()
        if (stateHolder.state is PluginState.Stopped) {
            stateHolder.setState(PluginState.ObdInitialized.forStopSpeedForwarding(speedStats))
        }
        speedScope.coroutineContext.cancelChildren()
        result.success(null)
    }

    override fun stop(result: MethodChannel.Result) {
        // Cancels only IMU forwarding; the speed and connection collectors keep running.
        imuScope.coroutineContext.cancelChildren()
        result.success(null)
    }

    override fun connect(name: String, address: String, result: MethodChannel.Result) {
        // Both checks run before any SDK call and end the call with an error reply.
        if (!bluetoothProvider.hasPermissions()) {
            ObdErrorReporter.reportConnectBluetoothError(
                result,
                address,
                "Bluetooth permission not granted"
            )
            return
        }

        if (!bluetoothProvider.isEnabled()) {
            ObdErrorReporter.reportConnectBluetoothError(result, address, "Bluetooth disabled")
            return
        }

        val device = ScanDevice(name, address)
        // Guards the Result, which may be answered only once, while the connection flow keeps
        // emitting states.
        var replied = false
        sdk.connection().connect(device)
            .onEach { state ->
                val result = when (state) {
                    ConnectionState.Connected -> {
                        PluginState.DeviceSelected(address)
                    }

                    ConnectionState.Connecting -> {
                        PluginState.Disconnected
                    }

                    ConnectionState.Disconnecting, is ConnectionState.Disconnected -> {
                        PluginState.Disconnected
                    }

                    is ConnectionState.Error -> {
                        // The current sink snapshot is attached without detaching the sink.
                        PluginState.Error.fromException(
                            state.cause,
                            PluginState.Error.Action.ConnectBluetooth,
                            speedSink?.getSnapshot(),
                            false
                        )
                    }
                }
                stateHolder.setState(result)
            }
            .filter {
                // Only the first Connected or Error state gets past here. Later states still
                // update the store, because the flow stays collected in commandScope until
                // cancelled.
                !replied && (it is ConnectionState.Connected || it is ConnectionState.Error)
            }.onEach { state ->
                replied = true
                if (state == ConnectionState.Connected) {
                    result.success(null)
                } else if (state is ConnectionState.Error) {
                    ObdErrorReporter.reportConnectBluetoothError(
                        result,
                        address,
                        "BLE Connection Failed: address:$address, reason: ${state.cause.message}"
                    )
                }
            }.catch { error ->
                val mappedError = PluginErrorMapper.mapThrowable(
                    throwable = error,
                    action = PluginState.Error.Action.ConnectBluetooth
                )
                // A thrown error is answered only if nothing was sent yet, but the Error state is
                // set either way.
                if (!replied) ObdErrorReporter.reportConnectBluetoothError(
                    result,
                    address,
                    ErrorFormatter.format(mappedError)
                )
                stateHolder.setState(mappedError)
            }.launchIn(commandScope)
    }

    override fun reset(result: MethodChannel.Result) {
        // Each emission is a batch; its samples are sent one at a time in order, with the
        // temperature widened to Double.
        sdk.imu()
            .getItems()
            .flowOn(Dispatchers.IO)
            .catch { error ->
                val mappedError = PluginErrorMapper.mapThrowable(
                    throwable = error,
                    action = PluginState.Error.Action.ImuForwarding
                )
                stateHolder.setState(mappedError)
            }
            .onEach { samples ->
                for (sample in samples) {
                    SensorListenerRegistry.dispatch(
                        sample.sensorTimestampUs,
                        sample.receiveTimestampUs,
                        sample.accel.x,
                        sample.accel.y,
                        sample.accel.z,
                        sample.gyro.x,
                        sample.gyro.y,
                        sample.gyro.z,
                        sample.tempC.toDouble()
                    )
                }
            }
            .launchIn(imuScope)
        // Replies as soon as collection is launched in imuScope, before any sample is delivered.
        result.success(null)
    }

    override fun start(result: MethodChannel.Result) {
        commandScope.launch {
            try {
                // On failure, the error reply carries an empty address and the exception message,
                // or an empty string if there is none.
                sdk.connection().disconnect()
                result.success(null)
                stateHolder.setState(PluginState.Disconnected)
            } catch (error: Exception) {
                ObdErrorReporter.reportCloseBleConnectionError(result, "", error.message ?: "")
            } finally {
                // Runs on success and on failure. It also cancels this coroutine, which is a child
                // of commandScope, but releaseResources has no suspension point, so it finishes
                // and sets Disconnected.
                releaseResources()
            }
        }
    }

    /**
     * Cancels the work running in all coroutine scopes and marks the plugin as disconnected.
     */
    fun releaseResources() {
        // Cancelling speedScope sets off the zero dispatch in onCompletion. The sink field is left
        // as it is, and Disconnected is set even if the state was already Disconnected.
        commandScope.coroutineContext.cancelChildren()
        speedScope.coroutineContext.cancelChildren()
        imuScope.coroutineContext.cancelChildren()
        stateHolder.setState(PluginState.Disconnected)
    }
}
