/*
 * Dispatches Flutter method-channel calls for OBD Bluetooth work. Discovery, bonded-device and
 * enable requests go straight to the BluetoothProvider. Connection, initialization, command and
 * forwarding calls go to one of two lazily built handlers, chosen by the current device type. The
 * deviceType field is the shared state: setDeviceType closes the old handler's connection before
 * switching, and getActiveHandler routes every later call by it. Each path answers its
 * MethodChannel.Result through success, notImplemented or ObdErrorReporter.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.example.yx_obd.bluetooth.BluetoothProvider
import com.example.yx_obd.plugin.handlers.device.PluginGyroELMMethodCallHandler
import com.example.yx_obd.plugin.model.DeviceType
import com.example.yx_obd.plugin.state.PluginStateStore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import unnamed.DartValueConverters.callArgsAsMapOrEmpty

class ObdMethodCallHandler(
    private val bluetoothProvider: BluetoothProvider,
    private val terminalFactory: SocketConnection.Factory,
    private val stateHolder: PluginStateStore,
    private val schedulers: SchedulerProvider,
    private val bindingHolder: ActivityBindingHolder,
) : MethodChannel.MethodCallHandler {
    companion object {
        /**
         * The same code is given to ActivityResultRouter.register and startActivityForResult,
         * which is what ties the activity's reply to the registered callback.
         */
        private const val REQUEST_ENABLE_BT = 909090
    }

    /**
     * Starts as ELM and changes only in setDeviceType; it decides which handler getActiveHandler
     * returns.
     */
    private var deviceType = DeviceType.ELM
    /**
     * Renames the JVM getter of this delegated property so it does not clash with the explicit
     * getElmHandler() below; the handler is built on first access.
     */
    @get:JvmName("elmHandlerValue")
    private val elmHandler: ObdPluginHandler by lazy {
        ObdPluginHandler(bluetoothProvider, terminalFactory, stateHolder, schedulers)
    }
    /**
     * Renamed for the same clash with getGyroElmHandler(). Its SDK instance comes from
     * SdkHolder.create() when the handler is first used.
     */
    @get:JvmName("gyroElmHandlerValue")
    private val gyroElmHandler: PluginGyroELMMethodCallHandler by lazy {
        PluginGyroELMMethodCallHandler(SdkHolder.create(), bluetoothProvider, stateHolder)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Unknown method names get notImplemented. The !! reads on deviceType, name and address
        // throw out of this method when those arguments are missing, instead of reporting through
        // result.
        when (call.method) {
            "isDiscoveringDevices" -> isDiscoveringDevices(result)
            "cancelDiscovery" -> cancelDiscovery(result)
            "startDiscovery" -> startDiscovery(result)
            "requestBondedDevices" -> getBondedDevices(result)
            "requestEnableBluetooth" -> requestEnableBluetooth(result)
            "setDeviceType" -> setDeviceType(call.argument("deviceType")!!, result)
            "connectToBluetoothDevice" -> {
                val name: String = call.argument("name")!!
                // The Dart argument key "address" carries the MAC passed to connectToDevice.
                val mac: String = call.argument("address")!!
                connectToDevice(name, mac, result)
            }
            "initializeElm" -> initializeElm(FileParams.create(call.callArgsAsMapOrEmpty()), result)
            "closeBluetoothConnection" -> closeBluetoothConnection(result)
            "requestCommand" -> requestCommand(ObdCommandConfig.fromMap(call.callArgsAsMapOrEmpty()).flow(), result)
            "initializeObd" -> initializeObd(ObdInitRetryPolicy.fromArgs(call.callArgsAsMapOrEmpty()), result)
            "startForwardingImu" -> startForwardingImu(result)
            "stopForwardingImu" -> stopForwardingImu(result)
            "startSpeedForwarding" -> startSpeedForwarding(PollingSettings.fromArgs(call.callArgsAsMapOrEmpty()), result)
            "stopSpeedForwarding" -> stopSpeedForwarding(result)
            else -> result.notImplemented()
        }
    }

    private fun isDiscoveringDevices(result: MethodChannel.Result) {
        // This and the next two methods share a pattern: the permission check comes first, and
        // without permission the result is answered with an error instead of calling the provider.
        if (bluetoothProvider.hasPermissions()) {
            result.success(bluetoothProvider.isDiscovering())
        } else {
            ObdErrorReporter.reportIsDiscoveringError(result, "Bluetooth permission not granted")
        }
    }

    private fun cancelDiscovery(result: MethodChannel.Result) {
        if (bluetoothProvider.hasPermissions()) {
            result.success(bluetoothProvider.cancelDiscovery())
        } else {
            ObdErrorReporter.reportCancelDiscoveryError(result, "Bluetooth permission not granted")
        }
    }

    private fun startDiscovery(result: MethodChannel.Result) {
        if (bluetoothProvider.hasPermissions()) {
            result.success(bluetoothProvider.startDiscovery())
        } else {
            ObdErrorReporter.reportStartDiscoveryError(result, "Bluetooth permission not granted")
        }
    }

    /**
     * Returns the bonded devices, provided the permission is granted and Bluetooth is enabled.
     */
    private fun getBondedDevices(result: MethodChannel.Result) {
        // The permission check runs before the enabled check, and each failure returns right after
        // reporting, so the result is answered exactly once.
        if (!bluetoothProvider.hasPermissions()) {
            ObdErrorReporter.reportRequestBondedDevicesError(result, "Bluetooth permission not granted")
            return
        }
        if (!bluetoothProvider.isEnabled()) {
            ObdErrorReporter.reportRequestBondedDevicesError(result, "Bluetooth disabled")
            return
        }

        result.success(BondedDeviceMapper.toMaps(bluetoothProvider.getBondedDevices()))
    }

    @SuppressLint("MissingPermission")
    private fun requestEnableBluetooth(result: MethodChannel.Result) {
        if (!bluetoothProvider.hasPermissions()) {
            ObdErrorReporter.reportRequestEnableBluetoothError(result, "Bluetooth permission not granted")
            return
        }
        val binding = bindingHolder.getActivityBinding()
        if (binding == null) {
            ObdErrorReporter.reportRequestEnableBluetoothError(result, "No activity")
            return
        }

        // The callback is registered before the activity starts so the reply is caught. It answers
        // success(null) whatever the result code or data.
        ActivityResultRouter.register(binding, REQUEST_ENABLE_BT) { _, _ ->
            result.success(null)
        }

        try {
            binding.activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
        } catch (anfe: Exception) {
            ObdErrorReporter.reportRequestEnableBluetoothError(result, anfe.toString())
        }
    }

    /** Sets the active device type. Only closes/cleans up the current handler if switching to a different type. */
    private fun setDeviceType(deviceTypeString: String, result: MethodChannel.Result) {
        try {
            val newType = DeviceType.fromValue(deviceTypeString)
            // Choosing the current type again closes nothing. For example, going from ELM to
            // GYRO_ELM closes the ELM handler's connection and then stores the new type.
            if (deviceType != newType) {
                // Only close/cleanup the current active handler, not both!
                when (deviceType) {
                    // Calling the getter here builds the old handler if it was never used, just to
                    // close it.
                    DeviceType.ELM -> closeDevice(getElmHandler())
                    DeviceType.GYRO_ELM -> closeDevice(getGyroElmHandler())
                }
                deviceType = newType
            }

            result.success(null)
        } catch (e: Exception) {
            ObdErrorReporter.reportSetDeviceTypeError(result, e.toString())
        }
    }

    /** Closes [device] with a result that ignores the outcome; any failure is swallowed. */
    private fun closeDevice(device: BridgeCommands) {
        // This uses the same start command as closeBluetoothConnection, but with a result that
        // discards replies, so this internal close sends nothing back to Dart.
        runCatching { device.start(NoOpResult()) }
    }

    /** Connects to a Bluetooth device by name and address. */
    private fun connectToDevice(name: String, address: String, result: MethodChannel.Result) {
        getActiveHandler().connect(name, address, result)
    }

    /** Initializes ELM handler with file params. */
    private fun initializeElm(fileParams: FileParams, result: MethodChannel.Result) {
        getActiveHandler().submitFile(fileParams, result)
    }

    /** Closes the active Bluetooth connection. */
    private fun closeBluetoothConnection(result: MethodChannel.Result) {
        getActiveHandler().start(result)
    }

    /**
     * Gets the active handler based on current device type.
     */
    private fun getActiveHandler(): BridgeCommands {
        // An exhaustive when over DeviceType, so a new device type will not compile until it gets
        // a branch here.
        return when (deviceType) {
            DeviceType.ELM -> getElmHandler()
            DeviceType.GYRO_ELM -> getGyroElmHandler()
        }
    }

    /** Accesses the ELM handler instance. */
    private fun getElmHandler(): ObdPluginHandler = elmHandler

    /** Accesses the GyroELM handler instance. */
    private fun getGyroElmHandler(): PluginGyroELMMethodCallHandler = gyroElmHandler

    /** Releases both handlers. */
    fun shutdown() {
        // Each getter builds its handler on first access, so shutdown creates any handler that was
        // never used before releasing it.
        getElmHandler().release()
        getGyroElmHandler().releaseResources()
    }

    /** Initializes OBD with retry policy. */
    private fun initializeObd(policy: ObdInitRetryPolicy, result: MethodChannel.Result) {
        getActiveHandler().submitAuth(policy, result)
    }

    /** Executes an OBD command. */
    private fun <T> requestCommand(
        command: ObdRequest<T>,
        result: MethodChannel.Result
    ) {
        getActiveHandler().execute(command, result)
    }

    /** Starts IMU forwarding. */
    private fun startForwardingImu(result: MethodChannel.Result) {
        // The Dart call that starts IMU forwarding maps onto the handler's reset command.
        getActiveHandler().reset(result)
    }

    /** Stops IMU forwarding. */
    private fun stopForwardingImu(result: MethodChannel.Result) {
        // The Dart call that stops IMU forwarding maps onto the handler's stop command.
        getActiveHandler().stop(result)
    }

    /** Starts speed forwarding. */
    private fun startSpeedForwarding(settings: PollingSettings, result: MethodChannel.Result) {
        // Speed forwarding starts through submitSettings with the parsed PollingSettings.
        getActiveHandler().submitSettings(settings, result)
    }

    /** Stops speed forwarding. */
    private fun stopSpeedForwarding(result: MethodChannel.Result) {
        // Speed forwarding stops through the handler's finish command.
        getActiveHandler().finish(result)
    }

    /**
     * A result that ignores success, error and notImplemented, for calls whose outcome must not
     * reach Dart.
     */
    private class NoOpResult : MethodChannel.Result {
        override fun success(result: Any?) {}
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
        override fun notImplemented() {}
    }
}
