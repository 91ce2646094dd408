/*
 * Bridges Flutter method-channel calls to an OBD adapter reached over Bluetooth, answering each
 * MethodChannel.Result and publishing progress to PluginStateStore. connect stores the created
 * SocketConnection. submitFile, submitAuth, execute and submitSettings then run work on that
 * socket, and start closes it. Every outcome is observed on schedulers.ui and goes through a
 * private callback that maps failures with PluginErrorMapper, reports them via ObdErrorReporter
 * and usually sets state. One-shot work and the Bluetooth healthcheck live in disposables, while
 * speed polling lives alone in speedJob, with its RequestStatsCollector in pendingSpeedState.
 */
package unnamed

import android.os.SystemClock
import com.example.yx_obd.bluetooth.BluetoothProvider
import com.example.yx_obd.plugin.state.PluginState
import com.example.yx_obd.plugin.state.PluginStateStore
import com.example.yx_obd.plugin.usecases.InitializeObdUseCase
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.example.yx_obd.plugin.usecases.InitializeObdUseCase.subscribeToResult

internal class ObdPluginHandler(
    private val bluetoothProvider: BluetoothProvider,
    private val terminalFactory: SocketConnection.Factory,
    private val stateHolder: PluginStateStore,
    private val schedulers: SchedulerProvider,
) : BridgeCommands {

    /**
     * Set only by onSocketReady after a successful connect and cleared by start; the socket-based
     * commands refuse to run while it is null.
     */
    private var socket: SocketConnection? = null
    /**
     * Statistics collector of the current speed polling; whichever of finish, a speed failure or
     * error, or a healthcheck problem during polling comes first takes its snapshot, and later
     * callers get null.
     */
    private var pendingSpeedState: RequestStatsCollector? = null
    /**
     * clear() disposes every entry but leaves the container usable; disposing a still-pending
     * operation fires its doOnDispose, which reports "Canceled" to its Result.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds at most one speed-polling subscription; set() disposes the previous one, so set(null)
     * stops polling.
     */
    private val speedJob = SerialDisposable()

    private fun closeSocket(socket: SocketConnection) {
        socket.close()
    }

    /**
     * Runs through doOnDispose when the close is disposed before it finishes, for example by
     * release.
     */
    private fun onCloseCanceled(result: MethodChannel.Result, address: String) {
        ObdErrorReporter.reportCloseBluetoothSocketError(result, address, "Canceled")
    }

    /**
     * Close failures are mapped with allowRetry = true, reported to the caller together with the
     * socket name, and also stored as the plugin state.
     */
    private fun onCloseError(result: MethodChannel.Result, address: String, handler: ObdPluginHandler, it: Throwable) {
        val mapped = PluginErrorMapper.mapThrowable(
            throwable = it,
            action = PluginState.Error.Action.CloseBluetoothSocket,
            allowRetry = true,
        )
        ObdErrorReporter.reportCloseBluetoothSocketError(result, address, ErrorFormatter.format(mapped))
        handler.stateHolder.setState(mapped)
    }

    /**
     * The caller gets back the socket name passed in as address, and the plugin returns to Idle.
     */
    private fun onCloseSuccess(result: MethodChannel.Result, address: String, handler: ObdPluginHandler) {
        result.success(address)
        handler.stateHolder.setState(PluginState.Idle)
    }

    private fun onConnectCanceled(result: MethodChannel.Result, address: String) {
        ObdErrorReporter.reportConnectBluetoothError(result, address, "Canceled")
    }

    private fun onConnectError(result: MethodChannel.Result, address: String, handler: ObdPluginHandler, it: Throwable) {
        val mapped = PluginErrorMapper.mapThrowable(
            throwable = it,
            action = PluginState.Error.Action.ConnectBluetooth,
            allowRetry = true,
        )
        ObdErrorReporter.reportConnectBluetoothError(result, address, ErrorFormatter.format(mapped))
        handler.stateHolder.setState(mapped)
    }

    /**
     * Success callback of connect, receiving the opened BluetoothConnection.
     */
    private fun onSocketReady(handler: ObdPluginHandler, result: MethodChannel.Result, address: String, config: BluetoothConnection) {
        val existingSocket = handler.socket
        // With no stored socket the caller is answered first, and the socket is created only after
        // result.success.
        if (existingSocket == null) result.success(null)
        else {
            // A second connection is refused: its own connection is closed, any close failure is
            // swallowed by runCatching, and the stored socket is kept.
            ObdErrorReporter.reportConnectBluetoothError(result, address, "Socket exists: ${existingSocket.name}")
            runCatching { config.close() }
            return
        }
        // State and healthcheck use the connection's remoteAddress rather than the address the
        // caller passed.
        val socketAddress = config.remoteAddress
        handler.socket = handler.terminalFactory.create(config)
        handler.stateHolder.setState(PluginState.DeviceSelected(socketAddress))
        // Each successful connect adds another healthcheck subscription to disposables; start and
        // release clear them.
        handler.startConnectionHealthcheck(socketAddress)
    }

    // Returns the statistics gathered so far and drops the collector.
    private fun ObdPluginHandler.takePendingSpeedState(): RequestStats? {
        val collector = pendingSpeedState
        // With no collector stats is null; because the field is cleared, a second call also
        // returns null.
        val stats = collector?.getSnapshot()
        pendingSpeedState = null
        return stats
    }

    private fun onElmInitCanceled(result: MethodChannel.Result) {
        ObdErrorReporter.reportInitializeElmError(result, "Canceled")
    }

    /**
     * The caller gets null and the new state is built from the succeeded sequence result.
     */
    private fun onElmInitSuccess(result: MethodChannel.Result, handler: ObdPluginHandler, it: SequenceResult.Succeeded) {
        result.success(null)
        handler.stateHolder.setState(PluginState.ElmInitialized.fromResult(it))
    }

    private fun onElmInitFailure(result: MethodChannel.Result, handler: ObdPluginHandler, it: SequenceResult.Failed) {
        val factory = PluginState.Error.Companion
        factory.fromCommandSequenceError(it, PluginState.Error.Action.InitializeElm)
        // The mapped error is both reported to the caller and stored as the state.
        val mapped = PluginErrorMapper.mapResultError(it, PluginState.Error.Action.InitializeElm)
        ObdErrorReporter.reportInitializeElmError(result, ErrorFormatter.format(mapped))
        handler.stateHolder.setState(mapped)
    }

    /**
     * Unexpected errors go through mapThrowable without the allowRetry argument that the close and
     * connect paths pass.
     */
    private fun onElmInitError(result: MethodChannel.Result, handler: ObdPluginHandler, it: Throwable) {
        val mapped = PluginErrorMapper.mapThrowable(it, PluginState.Error.Action.InitializeElm)
        ObdErrorReporter.reportInitializeElmError(result, ErrorFormatter.format(mapped))
        handler.stateHolder.setState(mapped)
    }

    private fun onObdInitCanceled(result: MethodChannel.Result) {
        ObdErrorReporter.reportInitializeObdError(result, "Canceled")
    }

    /**
     * attempt is the count read before initialization started, and it is stored with the
     * successful protocol result.
     */
    private fun onObdInitSuccess(
        result: MethodChannel.Result,
        handler: ObdPluginHandler,
        attempt: Int,
        it: InitializeObdUseCase.InitializeObdResult.ProtocolSucceeded,
    ) {
        result.success(null)
        handler.stateHolder.setState(PluginState.ObdInitialized.forResult(it, attempt))
    }

    private fun onObdInitResult(
        params: ObdInitRetryPolicy,
        attempt: Int,
        result: MethodChannel.Result,
        handler: ObdPluginHandler,
        initialized: PluginState.ElmInitialized,
        errorResult: InitializeObdUseCase.InitializeObdResult.AllProtocolsFailed,
    ) {
        // When the policy allows a retry, the call still succeeds and returns attempt to Flutter,
        // and the ElmInitialized state records the failure via withObdFailure for the next
        // submitAuth to read; otherwise it ends as an InitializeObd error.
        if (params.shouldRetry(errorResult, attempt)) {
            result.success(attempt)
            handler.stateHolder.setState(initialized.withObdFailure(errorResult))
        } else {
            val mapped = PluginErrorMapper.mapUseCaseError(errorResult, PluginState.Error.Action.InitializeObd)
            ObdErrorReporter.reportInitializeObdError(result, ErrorFormatter.format(mapped))
            handler.stateHolder.setState(mapped)
        }
    }

    private fun onObdInitError(result: MethodChannel.Result, handler: ObdPluginHandler, it: Throwable) {
        val mapped = PluginErrorMapper.mapThrowable(it, PluginState.Error.Action.InitializeObd)
        ObdErrorReporter.reportInitializeObdError(result, ErrorFormatter.format(mapped))
        handler.stateHolder.setState(mapped)
    }

    private fun onCommandCanceled(result: MethodChannel.Result) {
        ObdErrorReporter.reportRequestCommandError(result, "Canceled")
    }

    /**
     * Sends the request's decoded value straight back to Flutter.
     */
    private fun onCommandSuccess(result: MethodChannel.Result, it: RequestResult.Success<*>) {
        result.success(it.value)
    }

    /**
     * Command outcomes are only reported to the caller; none of the command callbacks changes the
     * plugin state.
     */
    private fun onCommandFailure(result: MethodChannel.Result, it: RequestResult.Failure) {
        ObdErrorReporter.reportRequestCommandError(
            result,
            ErrorFormatter.format(PluginErrorMapper.mapSessionError(it, PluginState.Error.Action.RequestCommand)),
        )
    }

    private fun onCommandError(result: MethodChannel.Result, it: Throwable) {
        ObdErrorReporter.reportRequestCommandError(
            result,
            ErrorFormatter.format(PluginErrorMapper.mapThrowable(it, PluginState.Error.Action.RequestCommand)),
        )
    }

    /**
     * Watches the connected address for connection problems on the UI scheduler; the subscription
     * lives until start or release clears disposables.
     */
    private fun startConnectionHealthcheck(address: String) {
        val problems = bluetoothProvider.observeConnectionProblems(address).observeOn(schedulers.ui)
        val handler = this
        disposables += problems.subscribeBy(
            onError = { onHealthcheckError(handler, it) },
            onNext = { onConnectionProblem(handler, it) },
        )
    }

    private fun onHealthcheckError(handler: ObdPluginHandler, it: Throwable) {
        handler.stateHolder.setState(
            PluginErrorMapper.mapThrowable(
                throwable = it,
                action = PluginState.Error.Action.BluetoothConnectionHealthcheck,
            ),
        )
    }

    private fun onConnectionProblem(handler: ObdPluginHandler, problem: BluetoothProvider.ConnectionProblem) {
        // Stopped is the state set when speed polling subscribes, so a problem in that state takes
        // the polling statistics and uses the speed-forwarding action; in any other state no stats
        // are attached.
        val forwarding = handler.stateHolder.state is PluginState.Stopped
        val stats = if (forwarding) handler.takePendingSpeedState() else null
        val action = if (forwarding) PluginState.Error.Action.BluetoothConnectionHealthcheckOnSpeedForwarding else PluginState.Error.Action.BluetoothConnectionHealthcheck
        handler.stateHolder.setState(PluginErrorMapper.mapProblemError(problem, action, stats))
    }

    private fun onSpeedSuccess(it: RequestResult.Success<*>) {
        // Both dispatched timestamps come from one boot-time clock reading truncated to
        // microseconds, e.g. 5_000_123_456 ns becomes 5_000_123 µs.
        val timestamp = SystemClock.elapsedRealtimeNanos().toDuration(DurationUnit.NANOSECONDS)
        // The polled value is cast to Number before kmhToMs; a non-numeric value throws
        // ClassCastException here.
        SensorDispatcher.dispatch(timestamp.inWholeMicroseconds, timestamp.inWholeMicroseconds, PluginErrorMapper.kmhToMs((it.value as Number).toDouble()))
    }

    private fun onSpeedFailure(handler: ObdPluginHandler, it: RequestResult.Failure) {
        // A failed poll is stored as a SpeedForwarding error carrying the statistics taken from
        // pendingSpeedState.
        handler.stateHolder.setState(PluginErrorMapper.mapSessionError(it, PluginState.Error.Action.SpeedForwarding, handler.takePendingSpeedState()))
    }

    private fun onSpeedError(handler: ObdPluginHandler, it: Throwable) {
        handler.stateHolder.setState(PluginErrorMapper.mapThrowable(it, PluginState.Error.Action.SpeedForwarding, handler.takePendingSpeedState()))
    }

    /**
     * Wired to doOnSubscribe, so PluginState.Stopped is set as soon as polling starts, not when it
     * ends.
     */
    private fun onSpeedFinally(handler: ObdPluginHandler, disposable: Disposable) {
        handler.stateHolder.setState(PluginState.Stopped)
    }

    /**
     * Called from doFinally, so a zero-time sample with null speed is dispatched whenever polling
     * completes, fails or is disposed.
     */
    private fun resetSpeed() {
        SensorDispatcher.dispatch(0L, 0L, null)
    }

    /**
     * Stops speed polling first, then disposes all other work, which reports "Canceled" to any
     * caller still waiting; the socket field is left as it is.
     */
    fun release() {
        speedJob.set(null)
        disposables.clear()
    }

    /**
     * Runs a single command on the stored socket; unlike the submit methods, it does not check
     * isConnected.
     */
    override fun <T> execute(command: ObdRequest<T>, result: MethodChannel.Result) {
        val socket = this.socket
        if (socket == null) {
            ObdErrorReporter.reportRequestCommandError(result, "No socket")
            return
        }
        val request = socket.execute(command).observeOn(schedulers.ui).doOnDispose { onCommandCanceled(result) }
        disposables += ResultSubscriber.subscribeRequestResult(
            request,
            { success -> onCommandSuccess(result, success) },
            { failure -> onCommandFailure(result, failure) },
            { error -> onCommandError(result, error) },
        )
    }

    /**
     * Stops polling before taking the statistics, so the snapshot is taken after disposal. The
     * state moves to ObdInitialized only if polling had set Stopped, and the caller always gets
     * success.
     */
    override fun finish(result: MethodChannel.Result) {
        speedJob.set(null)
        val stats = takePendingSpeedState()
        if (stateHolder.state is PluginState.Stopped) {
            stateHolder.setState(PluginState.ObdInitialized.forStopSpeedForwarding(stats))
        }
        result.success(null)
    }

    /**
     * Runs OBD protocol initialization; it needs a connected socket and a state of type
     * ElmInitialized, which onElmInitSuccess sets after submitFile.
     */
    override fun submitAuth(params: ObdInitRetryPolicy, result: MethodChannel.Result) {
        val socket = this.socket
        if (socket == null) {
            ObdErrorReporter.reportInitializeObdError(result, "No socket")
            return
        }
        if (!socket.isConnected) {
            ObdErrorReporter.reportInitializeObdError(result, "No connection")
            return
        }
        val initialized = stateHolder.state as? PluginState.ElmInitialized
        if (initialized == null) {
            ObdErrorReporter.reportInitializeObdError(result, "Invalid state")
            return
        }
        // Captured now, so every callback uses this count even if the state changes while
        // initialization runs.
        val attempt = initialized.obdInitAttempts
        // The use case is given schedulers.io, while its results are observed on the UI scheduler.
        val initialization = InitializeObdUseCase.initializeObd(socket, params.toUseCaseParams(), schedulers.io)
            .observeOn(schedulers.ui)
            .doOnDispose { onObdInitCanceled(result) }
        val handler = this
        disposables += initialization.subscribeToResult(
            { success -> onObdInitSuccess(result, handler, attempt, success) },
            { failure -> onObdInitResult(params, attempt, result, handler, initialized, failure) },
            { error -> onObdInitError(result, handler, error) },
        )
    }

    /**
     * Uploads the command list from params to the connected socket and turns the sequence result
     * into ELM initialization state.
     */
    override fun submitFile(params: FileParams, result: MethodChannel.Result) {
        val socket = this.socket
        if (socket == null) {
            ObdErrorReporter.reportInitializeElmError(result, "No socket")
            return
        }
        if (!socket.isConnected) {
            ObdErrorReporter.reportInitializeElmError(result, "No connection")
            return
        }
        val initialization = socket.upload(params.commands()).observeOn(schedulers.ui).doOnDispose { onElmInitCanceled(result) }
        val handler = this
        disposables += ResultSubscriber.subscribeElmInitResult(
            initialization,
            { success -> onElmInitSuccess(result, handler, success) },
            { failure -> onElmInitFailure(result, handler, failure) },
            { error -> onElmInitError(result, handler, error) },
        )
    }

    /**
     * Starts periodic speed polling on a connected socket; the new collector replaces
     * pendingSpeedState before the poll is built.
     */
    override fun submitSettings(params: PollingSettings, result: MethodChannel.Result) {
        val socket = this.socket
        if (socket == null) {
            ObdErrorReporter.reportStartSpeedForwardingError(result, "No socket")
            return
        }
        if (!socket.isConnected) {
            ObdErrorReporter.reportStartSpeedForwardingError(result, "No connection")
            return
        }
        val statsCollector = RequestStatsCollector.create(params.createExampleConfig())
        pendingSpeedState = statsCollector
        val command = params.getCommand()
        val period = params.pollingPeriodMillis
        val parsingErrorConfig = params.createParsingErrorConfig()
        // Parsing errors are throttled only when params supply a config; otherwise the poll gets
        // no throttle policy.
        val polling = socket.poll(command, period, if (parsingErrorConfig != null) ErrorThrottlePolicy(parsingErrorConfig) else null, statsCollector)
            .observeOn(schedulers.ui)
        val handler = this
        // Kept in speedJob instead of disposables, so start, finish, release or the next
        // submitSettings stop it.
        val subscription = ResultSubscriber.subscribeSpeedResult(
            polling.doOnSubscribe { onSpeedFinally(handler, it) }.doFinally { resetSpeed() },
            { success -> onSpeedSuccess(success) },
            { failure -> onSpeedFailure(handler, failure) },
            { error -> onSpeedError(handler, error) },
        )
        // Replacing the subscription disposes any earlier polling, whose doFinally then resets the
        // dispatched speed.
        speedJob.set(subscription)
        // The caller is answered once polling is set up, not when a sample arrives.
        result.success(null)
    }

    /**
     * Closes the current connection. The socket field and all subscriptions are cleared first, so
     * nothing else uses the old socket while it closes.
     */
    override fun start(result: MethodChannel.Result) {
        val socket = this.socket
        this.socket = null
        speedJob.set(null)
        disposables.clear()
        // With no socket there is nothing to close, so the caller gets success at once and the
        // state becomes Idle.
        if (socket == null) {
            result.success(null)
            stateHolder.setState(PluginState.Idle)
            return
        }
        val socketName = socket.name
        // The close runs on schedulers.io, and so does its disposal; completion and errors arrive
        // on the UI scheduler.
        val closing = Completable.fromAction { closeSocket(socket) }
            .subscribeOn(schedulers.io)
            .unsubscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnDispose { onCloseCanceled(result, socketName) }
        val handler = this
        disposables += closing.subscribeBy(
            onError = { onCloseError(result, socketName, handler, it) },
            onComplete = { onCloseSuccess(result, socketName, handler) },
        )
    }

    /**
     * Answers success without touching state, socket or subscriptions.
     */
    override fun stop(result: MethodChannel.Result) {
        result.success(null)
    }

    /**
     * Checks permission, then whether Bluetooth is enabled; only after both pass is the state set
     * to Disconnected and the connection attempt started.
     */
    override fun connect(name: String, address: String, result: MethodChannel.Result) {
        if (!bluetoothProvider.hasPermissions()) {
            ObdErrorReporter.reportConnectBluetoothError(result, address, "Bluetooth permission not granted")
            return
        }
        if (!bluetoothProvider.isEnabled()) {
            ObdErrorReporter.reportConnectBluetoothError(result, address, "Bluetooth disabled")
            return
        }
        stateHolder.setState(PluginState.Disconnected)
        val connection = bluetoothProvider.connect(address)
            .observeOn(schedulers.ui)
            .doOnDispose { onConnectCanceled(result, address) }
        val handler = this
        disposables += connection.subscribeBy(
            onError = { onConnectError(result, address, handler, it) },
            onSuccess = { onSocketReady(handler, result, address, it) },
        )
    }

    /**
     * Answers success without touching state, socket or subscriptions.
     */
    override fun reset(result: MethodChannel.Result) {
        result.success(null)
    }
}
