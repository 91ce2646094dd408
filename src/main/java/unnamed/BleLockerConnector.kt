/*
 * Manages one Bluetooth LE connection to a locker, with an encrypted-style session handshake and
 * request/response pairing over GATT characteristics. setListener loads a stored session key, id
 * and address and connects directly, or falls back to scanning; once connected, services are
 * discovered after a delay and a session command is sent, and on success any queued writes are
 * resent. Each request goes through sendCommand, which stores its callback and payload under an
 * action string. Results from read, write and notify callbacks are looked up by "read", "write" or
 * "notify" plus the characteristic UUID, then flow through handleCharacteristicResult,
 * parseResponse and deliverResult. requestInfo acts as a reset: it sets resetRequested, which
 * suppresses state broadcasts and reconnection.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID
import ru.torteza.boxbot.boxboxbluetoot.client.impl.ClientType
import ru.torteza.boxbot.boxboxbluetoot.model.RequestResult

class BleLockerConnector(
    private val context: Context,
    private val clientType: ClientType,
    private val bbConfig: BoxBotConfig
) : LockerBluetoothApi, AddressConnector {

    /**
     * 16 random bytes, either made in buildSessionHandshake or loaded from storage; a non-null key
     * together with a non-null sessionId makes the handshake reuse the session (type 1).
     */
    private var sessionKey: ByteArray? = null
    /**
     * 32 uppercase hex characters made from a UUID with its dashes removed; requestVersion also
     * hands it to its callback.
     */
    private var sessionId: String? = null
    /**
     * Passed along with every state broadcast; cleared after a session succeeds or when
     * resumeConnect finds the link already connected.
     */
    private var connectCallback: LockerClient.StateListener? = null
    private var deviceAddress: String? = null
    private var gatt: BluetoothGatt? = null
    /**
     * 0 after closeGatt or disconnectGatt, 1 after connectGatt is called, 2 on STATE_CONNECTED;
     * sendCommand reconnects instead of writing while it is 0.
     */
    private var connectionState = 0
    /**
     * Counts the single retry after status 133; while non-zero, connectToDevice uses autoConnect =
     * true.
     */
    private var retryCount = 0
    /**
     * Limits refresh-and-resend to one attempt per run of status 1 results; any status 0 result
     * resets it.
     */
    private var refreshCount = 0
    /**
     * Set by requestInfo and cleared only on STATE_CONNECTED or when requestInfo finds no gatt;
     * while true, notifyState stays silent and reconnectToLastDevice does nothing.
     */
    private var resetRequested = false
    private val random = SecureRandom()
    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * One callback per action string, so a second request for the same action replaces the first;
     * a result reaches it only when the action equals the prefix-plus-UUID key built in
     * gattCallback.
     */
    private val pendingCallbacks = HashMap<String, (Int, RequestResult<ByteArray>) -> Unit>()
    /**
     * Payloads of unanswered actions, written again by resendPendingWrites; a var so setListener
     * can swap in an empty map.
     */
    private var pendingData = HashMap<String, ByteArray?>()
    private val handler = Handler(Looper.getMainLooper())
    private val bluetoothAdapter = bluetoothManager.adapter
    private val scanner = PostamatScanner(this, context, bbConfig)


    private fun registerPending(action: String, callback: (Int, RequestResult<ByteArray>) -> Unit, data: ByteArray?) {
        pendingCallbacks[action] = callback
        pendingData[action] = data
    }

    /**
     * Unlike disconnectGatt this drops the gatt object, so the next sendCommand goes through
     * reconnectToLastDevice.
     */
    private fun closeGatt() {
        LoggerHolder.warning("BleLockerConnector: close()")
        connectionState = 0
        refreshGattCache(gatt)
        gatt?.close()
        gatt = null
    }
    
    /**
     * Sends the info action with no payload; requestInfo uses it before disconnecting a live link.
     */
    private fun requestAction(callback: (Int, RequestResult<ByteArray>) -> Unit) {
        sendCommand(LockerActions.info(), callback, null)
    }
    /**
     * Connects anew when idle or when a session id exists; otherwise it only refreshes the cache
     * and broadcasts state 1.
     */
    private fun handleConnect(address: String) {
        if (connectionState == 0 || sessionId != null) {
            connectToDevice(address)
        } else {
            refreshGattCache(gatt)
            notifyState(1)
        }
    }

    /**
     * Keeps the gatt object so the STATE_DISCONNECTED callback still arrives and performs the
     * close there.
     */
    private fun disconnectGatt() {
        LoggerHolder.warning("BleLockerConnector: disconnect()")
        connectionState = 0
        refreshGattCache(gatt)
        gatt?.disconnect()
    }


    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    connectionState = 2
                    LoggerHolder.warning("Connected to GATT server. $status, $newState")

                    // Reads the gatt field when the delay expires, so discovery runs on whichever
                    // connection is current at that moment.
                    handler.postDelayed({
                        LoggerHolder.warning("Attempting to start service discovery:" + this@BleLockerConnector.gatt?.discoverServices())
                    }, bbConfig.serviceDiscoveryDelayMs)

                    resetRequested = false
                    retryCount = 0
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    LoggerHolder.warning("Disconnected from GATT server [status=" + status + ", newState=" + newState + ", bad connect=" + retryCount + "]")
                    scanner.stopScan()
                    closeGatt()
                    // Status 133 is a generic GATT error; retry the connection once
                    if (status == 133 && retryCount == 0) {
                        retryCount++
                        handler.postDelayed({ reconnectToLastDevice() }, bbConfig.retryAfterGattErrorDelayMs)
                    } else {
                        // Iterates over a copy because deliverResult removes entries; each pending
                        // request fails with state 1 and empty data.
                        for (key in HashMap(pendingCallbacks).keys) {
                            parseResponse(key, 1, null)
                        }
                        // Non-zero means the 133 retry also failed: a stored session is wiped and
                        // setListener runs again, which then falls through to resumeConnect.
                        if (retryCount == 0) {
                            notifyState(2)
                        } else {
                            if (secureStorage.hasStoredSession()) {
                                LoggerHolder.warning("Cat'n reconnect in: connect. Start scan. Clean data")
                                secureStorage.clear()
                                setListener(connectCallback)
                            } else {
                                notifyState(6)
                            }
                        }
                        retryCount = 0
                    }
                }
                else -> LoggerHolder.warning("BluetoothGattCallback() - status=$status newState=$newState")
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            LoggerHolder.debug("        !! onServicesDiscovered received: $status")
            // 0 is BluetoothGatt.GATT_SUCCESS.
            if (status == 0) {
                startSession(buildSessionHandshake()) { result, state ->
                    if (result == 0 && state.code == 0) {
                        // deliverResult removes the session entry from pendingData before invoking
                        // this callback, so only other queued writes are resent.
                        resendPendingWrites()
                        notifyState(1)
                        connectCallback = null
                    } else {
                        // A rejected stored session is wiped and the flow restarts; with nothing
                        // loaded, resumeConnect nulls the key and starts discovery because
                        // connectionState is 0.
                        if (secureStorage.hasStoredSession()) {
                            LoggerHolder.warning("Cat'n reconnect in: init session. Start scan. Clean data")
                            secureStorage.clear()
                            connectionState = 0
                            setListener(connectCallback)
                        } else {
                            sessionKey = null
                            notifyState(8)
                            // Fails every queued action with the handshake's status code.
                            for (action in HashMap(pendingData).keys) {
                                deliverResult(action, result, state.code, null)
                            }
                        }
                    }
                }
            } else {
                notifyState(6)
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            LoggerHolder.debug("<<< Characteristic changed : ${characteristic.uuid}:(${characteristic.value} = ${ByteUtils.toHexString(characteristic.value)})")
            // The characteristic value is not forwarded, so a notify result reaches its callback
            // as an empty array.
            handleCharacteristicResult("notify" + characteristic.uuid, 0, null)
        }
        
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            LoggerHolder.debug("<<< Characteristic read, state=" + status + ": " + characteristic.uuid + ":(" + characteristic.value + " = " +
                    ByteUtils.toHexString(characteristic.value) + ")")
            handleCharacteristicResult("read" + characteristic.uuid, status, characteristic.value)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            LoggerHolder.debug("<<< Characteristic write, state=" + status + ": " + characteristic.uuid + ":(" + characteristic.value + " = " +
                    ByteUtils.toHexString(characteristic.value) + ")")
            handleCharacteristicResult("write" + characteristic.uuid, status, null)
        }
    }

    /**
     * Status 0 succeeds and status 1 triggers one cache refresh plus a resend; any other status
     * fails the action. Example: two consecutive status 1 reads first set refreshCount to 1 and
     * resend, then disconnect and fail.
     */
    private fun handleCharacteristicResult(action: String, status: Int, data: ByteArray?) {
        if (status == 0) {
            refreshCount = 0
            parseResponse(action, 0, data)
        } else if (status != 1) {
            parseResponse(action, 1, null)
        } else if (refreshCount == 0) {
            LoggerHolder.debug("<<<Need refresh")
            refreshGattCache(gatt)
            resendPendingWrites()
            refreshCount++
        } else {
            disconnectGatt()
            parseResponse(action, 1, null)
        }
    }



    private fun connectToDevice(address: String): Boolean {
        LoggerHolder.warning("Trying to get remote device $address.")
        // An invalid address makes getRemoteDevice throw IllegalArgumentException; setListener
        // catches it on its path.
        val device = bluetoothAdapter?.getRemoteDevice(address)

        if (device == null) {
            LoggerHolder.warning("Device not found. Unable to connect.")
            notifyState(3)
            return false
        } else {
            val autoConnect = retryCount != 0
            LoggerHolder.warning("Trying to create a new Ble connection to $address with auto_connect = $autoConnect.")
            // Closes any earlier connection so only one client stays registered.
            gatt?.close()
            // The last argument is BluetoothDevice.TRANSPORT_LE.
            gatt = device.connectGatt(context, autoConnect, gattCallback, 2)
            refreshGattCache(gatt)
            this.deviceAddress = address
            // Stored so setListener can reconnect to the same device later.
            secureStorage.saveDeviceAddress(address)
            connectionState = 1
            notifyState(0)
            return true
        }
    }

    /**
     * Fetches the instance on every access rather than caching it.
     */
    private val secureStorage: ReconnectStorage
        get() = ReconnectStorage.getInstance(context)


    // Layout: [0] session type, [1] client type, [2..3] fixed bytes, [4..19] session key, [20..51] session id
    private fun buildSessionHandshake(): ByteArray? {
        val data: ByteArray
        val sessionType: Int

        if (sessionKey != null && sessionId != null) {
            LoggerHolder.warning("Use exist session id")
            sessionType = 1
            data = ByteArray(52)
        } else {
            LoggerHolder.warning("Create new session id")
            sessionKey = ByteArray(16)
            random.nextBytes(sessionKey!!)
            // 36 UUID characters minus 4 dashes give 32 ASCII bytes, which exactly fill bytes 20
            // to 51; a loaded id shorter than 32 bytes makes the arraycopy throw.
            sessionId = UUID.randomUUID().toString().replace("-", "").uppercase(Locale.ROOT)
            // Written before a new session is offered, so a failed handshake still leaves it
            // stored for the reuse check.
            secureStorage.saveSessionKey(sessionKey)
            secureStorage.saveSessionId(sessionId)
            secureStorage.commit()
            sessionType = 0
            data = ByteArray(52)
        }

        val storedKey = sessionKey
        storedKey?.let {
            data[0] = sessionType.toByte()
            data[1] = clientType.type
            data[2] = 0
            data[3] = 2
            System.arraycopy(it, 0, data, 4, 16)
            val sessionIdBytes = sessionId!!.toByteArray(Charsets.UTF_8)
            System.arraycopy(sessionIdBytes, 0, data, 20, 32)
        }

        return data
    }

    private fun startSession(data: ByteArray?, callback: (Int, RequestResult<ByteArray>) -> Unit) {
        sendCommand(LockerActions.session(), callback, data)
    }

    
    /**
     * Builds the list on each call.
     */
    private fun isPlainAction(action: String): Boolean {
        return action in listOf(LockerActions.reset(), LockerActions.close(), LockerActions.status())
    }
    /**
     * For most actions the first byte is a status and the rest is the payload. Example: [0x00,
     * 0x0A, 0x0B] gives status 0 and payload [0x0A, 0x0B]. An empty array throws at data[0] and is
     * delivered as state 1, status 1.
     */
    private fun parseResponse(action: String, status: Int, data: ByteArray?) {
        var resultData = data
        var dataStatus = 0
        
        if (data != null) {
            // Responses of these actions carry no leading status byte
            if (!isPlainAction(action)) {
                try {
                    dataStatus = data[0].toInt()
                    resultData = data.copyOfRange(1, data.size)
                } catch (e: Exception) {
                    deliverResult(action, 1, 1, resultData)
                    return
                }
            }
        }
        deliverResult(action, status, dataStatus, resultData)
    }

    /**
     * A false return from write disconnects and fails the action; on true, the result comes later
     * through a GATT callback.
     */
    private fun onWriteResult(action: String, success: Boolean) {
        if (!success) {
            disconnectGatt()
            parseResponse(action, 1, null)
        }
    }

    private fun notifyState(state: Int) {
        if (!resetRequested) {
            PostamatScanner.sendStateBroadcast(state, context, connectCallback)
        }
    }

    /**
     * Iterates over a copy because a failed write removes its entry through deliverResult.
     */
    private fun resendPendingWrites() {
        for (action in HashMap(pendingData).keys) {
            val writer = LockerActions.writerFor(action, gatt)
            onWriteResult(action, writer.write(pendingData[action]))
        }
    }

    private fun reconnectToLastDevice(): Boolean {
        LoggerHolder.warning("Trying to reconnect to $deviceAddress.")
        if (resetRequested) {
            LoggerHolder.warning("ResetState. Reconnection to $deviceAddress is skipped.")
            return false
        }
        // Returns false when no address has been remembered.
        return deviceAddress?.let { connectToDevice(it) } ?: false
    }

    // Clears the GATT service cache through the hidden BluetoothGatt.refresh() method
    private fun refreshGattCache(gatt: BluetoothGatt?) {
        try {
            gatt?.javaClass?.getMethod("refresh")?.apply {
                invoke(gatt)
                // Blocks the calling thread for 500 ms after the refresh; a null gatt skips both
                // steps.
                Thread.sleep(500)
            }
        } catch (e: Exception) {
            LoggerHolder.warning("Exception: $e")
        }
    }

    /**
     * Registration comes first, so an action sent while disconnected stays queued and is written
     * by resendPendingWrites after the session handshake.
     */
    private fun sendCommand(action: String, callback: (Int, RequestResult<ByteArray>) -> Unit, data: ByteArray?) {
        registerPending(action, callback, data)
        if (connectionState == 0) {
            reconnectToLastDevice()
        } else {
            val writer = LockerActions.writerFor(action, gatt)
            onWriteResult(action, writer.write(data))
        }
    }

    /**
     * With no registered callback this only clears the entries; a null result is delivered as an
     * empty array.
     */
    private fun deliverResult(action: String, state: Int, requestState: Int, result: ByteArray?) {
        pendingData.remove(action)
        val callback = pendingCallbacks[action]
        callback?.let {
            LoggerHolder.warning("<<< Callback state:" + requestState + ", data:" + ByteUtils.toHexString(result))
            it(state, RequestResult(requestState, result ?: ByteArray(0)))
        }
        pendingCallbacks.remove(action)
    }

    /**
     * Dropping the key forces buildSessionHandshake to create a fresh session, because it needs
     * both key and id.
     */
    private fun resumeConnect(callback: LockerClient.StateListener?) {
        sessionKey = null
        when (connectionState) {
            2 -> {
                notifyState(1)
                connectCallback = null
            }
            0 -> scanner.startDiscovery(callback)
            else -> notifyState(0)
        }
    }

    override fun connect(address: String) {
        handleConnect(address)
    }


    /**
     * Acts as a reset and returns at once if one is already under way. When connected, it sends
     * info and disconnects from its callback; otherwise it disconnects and closes after
     * gattCloseDelayMs. The fields below are cleared immediately, before either path finishes.
     */
    override fun requestInfo(callback: (Int, RequestResult<ByteArray>) -> Unit) {
        if (resetRequested) return

        resetRequested = true
        val btManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val devices = btManager?.getConnectedDevices(BluetoothProfile.GATT)
        // Asks the system for connected GATT devices instead of trusting connectionState.
        val isConnected = devices?.any { it.address == deviceAddress } ?: false

        if (gatt == null) {
            resetRequested = false
            callback.invoke(0, RequestResult(0, ByteArray(0)))
        }
        gatt?.let {
            if (isConnected) {
                LoggerHolder.warning("BleLockerConnector: reset() while connected")
                requestAction { state, result ->
                    disconnectGatt()
                    callback.invoke(state, result)
                }
            } else {
                LoggerHolder.warning("BleLockerConnector: reset() while NOT connected")
                disconnectGatt()
                Handler(Looper.getMainLooper()).postDelayed({
                    closeGatt()
                    callback.invoke(0, RequestResult(0, ByteArray(0)))
                }, bbConfig.gattCloseDelayMs)
            }
        }


        scanner.stopScan()
        sessionKey = null
        connectCallback = null
        deviceAddress = null
    }

    override fun requestVersion(callback: (Int, RequestResult<ByteArray>, String?) -> Unit) {
        // Wraps the callback to add the sessionId held when the result arrives.
        sendCommand(LockerActions.version(), { state, result -> callback.invoke(state, result, sessionId) }, null)
    }

    override fun requestStatus(callback: (Int, RequestResult<ByteArray>) -> Unit) {
        sendCommand(LockerActions.status(), callback, null)
    }

    override fun writeCommand(data: ByteArray, callback: (Int, RequestResult<ByteArray>) -> Unit) {
        sendCommand(LockerActions.command(), callback, data)
    }

    override fun requestReset(callback: (Int, RequestResult<ByteArray>) -> Unit) {
        sendCommand(LockerActions.reset(), callback, null)
    }

    /**
     * Tries a direct reconnect when key, id and address are all stored; otherwise, or if
     * connecting fails or throws, it hands over to resumeConnect.
     */
    override fun setListener(callback: LockerClient.StateListener?) {
        connectCallback = callback
        
        sessionKey = secureStorage.loadSessionKey()
        sessionId = secureStorage.loadSessionId()

        if (bbConfig.clearPendingActions) {
            // Drops queued payloads, though their callbacks stay registered.
            pendingData = HashMap<String, ByteArray?>()
        }

        if (sessionKey != null && sessionId != null) {
            if (secureStorage.loadDeviceAddress() != null) {
                try {
                    if (connectToDevice(secureStorage.loadDeviceAddress()!!)) {
                        LoggerHolder.warning("Reconnect data: data valid, try connect")
                        return
                    } else {
                        LoggerHolder.warning("Reconnect data: data NOT valid, start scan")
                    }
                } catch (e: Exception) {
                    LoggerHolder.error("Reconnect data: reconnect error", e)
                }
            }
        }
        resumeConnect(callback)
    }

    


    override fun writeFirmware(data: ByteArray, callback: (Int, RequestResult<ByteArray>) -> Unit) {
        sendCommand(LockerActions.firmware(), callback, data)
    }

    override fun writeSettings(data: ByteArray, callback: (Int, RequestResult<ByteArray>) -> Unit) {
        sendCommand(LockerActions.settings(), callback, data)
    }

    override fun requestOpen(callback: (Int, RequestResult<ByteArray>) -> Unit) {
        this@BleLockerConnector.sendCommand(LockerActions.open(), callback, null)
    }

    override fun requestClose(callback: (Int, RequestResult<ByteArray>) -> Unit) {
        this@BleLockerConnector.sendCommand(LockerActions.close(), callback, null)
    }
}
