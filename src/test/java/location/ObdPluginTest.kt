/*
 * Tests the OBD plugin's method channel and event channels on the cached app engine, with
 * Robolectric's Bluetooth adapter, device and socket shadows in place of the radio. Errors come
 * back as Dart.Reply.Error with the code yx_obd/error, the failed action as the message and a
 * description as details. A connection test first grants the Bluetooth permissions and enables the
 * adapter. It then starts a thread on the socket's shadow streams that plays the ELM327: it reads
 * each command up to a carriage return, records it and writes back an answer and the prompt. The
 * plugin refuses steps taken out of the order connect, initializeElm, initializeObd, speed
 * forwarding, and each step's state change is observed on yx_obd/event/state.
 */
package location

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import ru.yandex.taximeter.yandex_driver.MainActivity

/** L3/L4: yx_obd as Dart calls it on the engine the app starts with; Robolectric's Bluetooth shadows are the radio. */
@RunWith(RobolectricTestRunner::class)
class ObdPluginTest {
    private val channel = "yx_obd/methods"
    private val app = RuntimeEnvironment.getApplication()
    private val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
    /**
     * The adapter is the shadowed system adapter, so setEnabled, setBondedDevices and discovery
     * below are driven from the test.
     */
    private val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * Kept so tearDown can interrupt the thread that answers as the ELM327.
     */
    private var elm: Thread? = null

    @After
    fun tearDown() {
        // The thread is also a daemon, so even a read that stays blocked cannot keep the test JVM
        // running.
        elm?.interrupt()
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * The name, address and bond state set here are exactly the three fields the plugin returns
     * for a device, as the bonded-devices and broadcast tests check.
     */
    private fun obdDevice(): BluetoothDevice = adapter.getRemoteDevice("00:1D:A5:68:98:8B").also {
        shadowOf(it).setName("OBDII")
        shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED)
    }

    @Test
    fun discoveryAndBondedDevicesNeedThePermissionsAndAnEnabledAdapter() {
        // Before any permission is granted, even a read-only query fails, with the action name
        // IsDiscovering as the message.
        val noPermission = dart.call(channel, "isDiscoveringDevices") as Dart.Reply.Error
        assertEquals(Dart.Reply.Error("yx_obd/error", "IsDiscovering", "Bluetooth permission not granted"), noPermission)

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // With the permissions granted but the adapter off, the bonded-devices request fails as
        // disabled instead.
        shadowOf(adapter).setEnabled(false)
        assertEquals(Dart.Reply.Error("yx_obd/error", "RequestBondedDevices", "Bluetooth disabled"), dart.call(channel, "requestBondedDevices"))

        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(obdDevice()))
        assertEquals(Dart.Reply.Success(false), dart.call(channel, "isDiscoveringDevices"))
        // Under the shadow, startDiscovery answers true and the discovering flag follows it at
        // once.
        assertEquals(Dart.Reply.Success(true), dart.call(channel, "startDiscovery"))
        assertEquals(Dart.Reply.Success(true), dart.call(channel, "isDiscoveringDevices"))
        assertEquals(
            Dart.Reply.Success(listOf(mapOf("name" to "OBDII", "address" to "00:1D:A5:68:98:8B", "bondState" to BluetoothDevice.BOND_BONDED))),
            dart.call(channel, "requestBondedDevices"),
        )

        // A mistyped address: the adapter refuses it and Dart gets the connect error, with the address.
        val badAddress = dart.call(channel, "connectToBluetoothDevice", mapOf("name" to "OBDII", "address" to "00:1D:A5:68:98")) as Dart.Reply.Error
        assertEquals("ConnectBluetooth", badAddress.message)
        assertTrue(badAddress.details as String, (badAddress.details as String).startsWith("Address: 00:1D:A5:68:98. Details: ExpectedException/ConnectBluetooth"))
        assertEquals(Dart.Reply.NotImplemented, dart.call(channel, "noSuchMethod"))
    }

    /** Stands for the ELM327 at the socket's far end: answers each command line as the map says, then prompts. */
    private fun startElm(socket: BluetoothSocket, answers: Map<String, String>): MutableList<String> = startElm(socket) { answers[it] }

    /**
     * Reads what the plugin writes to the socket byte by byte; a carriage return ends a command,
     * which is recorded and answered with the looked-up text, or ? when there is none, followed by
     * two carriage returns and the > prompt. For example, AT E0 with the map below gets OK\r\r>.
     * The returned list is filled on this thread and read by the test, so both sides lock on it.
     */
    private fun startElm(socket: BluetoothSocket, answer: (String) -> String?): MutableList<String> {
        val received = mutableListOf<String>()
        val fromPhone = shadowOf(socket).outputStreamSink
        val toPhone = shadowOf(socket).inputStreamFeeder
        // Any exception, including one from an interrupted or closed stream, ends the thread
        // quietly, and isDaemon lets the JVM exit while it still waits.
        elm = Thread {
            try {
                val line = StringBuilder()
                while (true) {
                    val c = fromPhone.read()
                    // A negative read means the plugin's side of the stream is closed, which ends
                    // the thread.
                    if (c < 0) return@Thread
                    if (c.toChar() != '\r') {
                        line.append(c.toChar())
                        continue
                    }
                    // The buffer is cleared so the next command starts empty.
                    val command = line.toString().also { line.clear() }
                    synchronized(received) { received += command }
                    toPhone.write("${answer(command) ?: "?"}\r\r>".toByteArray())
                    toPhone.flush()
                }
            } catch (e: Exception) {
                // The test is over.
            }
        }.apply { isDaemon = true; start() }
        return received
    }

    @Test
    fun elmAdapterConnectsInitializesAndAnswersCommands() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setEnabled(true)
        val device = obdDevice()
        val socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        // Sets the socket's private mDevice field to the device by reflection before the plugin
        // connects; the commands recorded at the end show that the plugin's traffic reaches this
        // socket's streams.
        ReflectionHelpers.setField(socket, "mDevice", device)
        // Any command not in the map is answered with ?.
        val received = startElm(socket, mapOf("AT Z" to "ELM327 v1.5", "AT E0" to "OK", "010D" to "41 0D 3C", "010C" to "NO DATA"))
        val states = mutableListOf<Any?>()
        dart.listen("yx_obd/event/state") { states += (it as Dart.Event.Success).value }

        // Before a connection there is no socket, so a command fails at once with No socket.
        assertEquals(Dart.Reply.Error("yx_obd/error", "RequestCommand", "No socket"), dart.call(channel, "requestCommand", mapOf("command" to "010D")))
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "connectToBluetoothDevice", mapOf("name" to "OBDII", "address" to device.address)))
        val script = listOf(mapOf("command" to "AT Z"), mapOf("command" to "AT E0"))
        // The script's commands go out in order, AT Z and then AT E0.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "initializeElm", mapOf("commands" to script)))

        // The answer 41 0D 3C carries the data byte 3C, that is 60, which with the single
        // coefficient 1.0 gives the 60.0 asserted below.
        val speed = mapOf("command" to "010D", "commandType" to "obd", "obdNumericFormulaCoefficients" to listOf(1.0))
        assertEquals(Dart.Reply.Success(60.0), dart.call(channel, "requestCommand", speed))
        val rpm = mapOf("command" to "010C", "commandType" to "obd", "obdNumericFormulaCoefficients" to listOf(64.0, 0.25))
        // NO DATA for 010C fails the request; the details name the error type, the action and the
        // command.
        val noData = dart.call(channel, "requestCommand", rpm) as Dart.Reply.Error
        assertEquals("RequestCommand", noData.message)
        assertEquals("Command/RequestCommand: 010C", noData.details)
        // Every command reached the ELM in the order sent, including the one that failed.
        synchronized(received) { assertEquals(listOf("AT Z", "AT E0", "010D", "010C"), received) }

        // Closing answers with the address of the device that was connected.
        assertEquals(Dart.Reply.Success(device.address), dart.call(channel, "closeBluetoothConnection"))
        // States arrive on the event channel asynchronously, so the test waits for five before
        // comparing them.
        Dart.runUntil(15_000) { states.size >= 5 }
        assertEquals(
            listOf("idle", "disconnected", "connected", "elmInitialized", "idle"),
            states.map { (it as Map<*, *>)["state"] },
        )
    }

    /**
     * Shared setup for the OBD tests: permissions, an enabled adapter, a bonded device whose
     * socket is answered by the given function, and a successful connect; the ELM is not yet
     * initialized.
     */
    private fun connectedElm(answer: (String) -> String?): BluetoothDevice {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setEnabled(true)
        val device = obdDevice()
        val socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        ReflectionHelpers.setField(socket, "mDevice", device)
        startElm(socket, answer)
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "connectToBluetoothDevice", mapOf("name" to "OBDII", "address" to device.address)))
        return device
    }

    @Test
    fun obdProtocolSelectionRetriesAndSpeedForwardingFeedsTheSpeedStream() {
        // The car answers on protocol 7 only; the adapter keeps the protocol last set.
        var protocol = "0"
        connectedElm { command ->
            when {
                command.startsWith("AT SP ") -> "OK".also { protocol = command.removePrefix("AT SP ") }
                // 0100 is answered only while protocol 7 is set; any other protocol gets NO DATA.
                command == "0100" -> if (protocol == "7") "41 00 BE 3F A8 13" else "NO DATA"
                command == "010D" -> "41 0D 48"
                else -> "OK"
            }
        }
        val states = mutableListOf<Map<*, *>>()
        dart.listen("yx_obd/event/state") { states += (it as Dart.Event.Success).value as Map<*, *> }

        // initializeObd before initializeElm is refused with Invalid state.
        assertEquals(Dart.Reply.Error("yx_obd/error", "InitializeObd", "Invalid state"), dart.call(channel, "initializeObd", mapOf("maxAttempts" to 2)))
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "initializeElm", mapOf("commands" to listOf(mapOf("command" to "AT Z")))))

        val supportedPids = listOf(mapOf("command" to "0100", "commandType" to "obd"))
        // Every protocol tried fails with a retryable parser error (no data): Dart gets the attempt to retry.
        assertEquals(Dart.Reply.Success(0), dart.call(channel, "initializeObd", mapOf("maxAttempts" to 2, "protocols" to listOf("6"), "commands" to supportedPids)))
        // This call lists protocols 6 and 7; whichever protocol the last AT SP set decides how
        // 0100 is answered.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "initializeObd", mapOf("maxAttempts" to 2, "protocols" to listOf("6", "7"), "commands" to supportedPids)))
        Dart.runUntil(15_000) { states.lastOrNull()?.get("state") == "obdInitialized" }
        // The second call is attempt 1; protocol 6 failed again and 7 answered.
        assertEquals("7", states.last()["protocol"])
        assertEquals(1, states.last()["attempt"])

        val speeds = mutableListOf<Any?>()
        dart.listen("yx_obd/event/speed") { speeds += (it as Dart.Event.Success).value }
        // Once forwarding starts, the speed is polled every 50 ms, and each 41 0D 48 answer yields
        // one speed event.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startSpeedForwarding", mapOf("pollingSpeedPeriodMillis" to 50)))
        Dart.runUntil(15_000) { speeds.size >= 2 }
        // 0x48 = 72 km/h, forwarded in m/s.
        assertEquals(20.0, speeds.first() as Double, 1e-9)
        // Stopping moves the state from forwardingSpeed back to obdInitialized, which the last
        // three states confirm.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "stopSpeedForwarding"))
        Dart.runUntil(15_000) { states.last()["state"] == "obdInitialized" }
        assertEquals(listOf("obdInitialized", "forwardingSpeed", "obdInitialized"), states.map { it["state"] }.takeLast(3))
    }

    @Test
    fun aParserErrorEndsSpeedForwardingUnlessTheSettingsTolerateIt() {
        // Every other speed request finds no data.
        var requests = 0
        connectedElm { command ->
            when (command) {
                "010D" -> if (requests++ % 2 == 0) "41 0D 1E" else "NO DATA"
                "0100" -> "41 00 BE 3F A8 13"
                else -> "OK"
            }
        }
        val states = mutableListOf<Map<*, *>>()
        dart.listen("yx_obd/event/state") { states += (it as Dart.Event.Success).value as Map<*, *> }
        val speeds = mutableListOf<Any?>()
        dart.listen("yx_obd/event/speed") { speeds += (it as Dart.Event.Success).value }
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "initializeElm", mapOf("commands" to listOf(mapOf("command" to "AT Z")))))
        // The default OBD init: no protocol set, the supported PIDs and the speed.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "initializeObd", mapOf("maxAttempts" to 1)))

        // Without maxParsingErrorDurationMillis, the first NO DATA during forwarding ends it with
        // an error state.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startSpeedForwarding", mapOf("pollingSpeedPeriodMillis" to 20)))
        Dart.runUntil(15_000) { states.last()["state"] == "error" }
        val error = states.last()
        // The error state names the type, the action and, as its message, the failing command.
        assertEquals(listOf("Command", "SpeedForwarding", "010D"), listOf(error["type"], error["action"], error["message"]))
        // The statistics text records the single parser error that ended forwarding.
        assertTrue(error["speedStatistics"] as String, (error["speedStatistics"] as String).contains("errorCount=1"))

        // With a window for parser errors, no-data answers are dropped and the speed keeps coming.
        val before = speeds.size
        // A 60 000 ms window lets NO DATA answers pass without ending forwarding; only the 41 0D
        // 1E answers add speeds.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startSpeedForwarding", mapOf("pollingSpeedPeriodMillis" to 20, "maxParsingErrorDurationMillis" to 60_000)))
        Dart.runUntil(15_000) { speeds.size >= before + 3 }
        assertEquals("forwardingSpeed", states.last()["state"])
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "stopSpeedForwarding"))
    }

    @Test
    fun deviceEventsFollowTheSystemBroadcasts() {
        // No permission is granted in this test; the events come from the system broadcasts alone.
        val found = mutableListOf<Any?>()
        val bonds = mutableListOf<Any?>()
        val discovering = mutableListOf<Any?>()
        dart.listen("yx_obd/event/discovered_devices") { found += (it as Dart.Event.Success).value }
        dart.listen("yx_obd/event/bond_state_changes") { bonds += (it as Dart.Event.Success).value }
        dart.listen("yx_obd/event/is_discovering_devices") { discovering += (it as Dart.Event.Success).value }
        val device = obdDevice()

        app.sendBroadcast(android.content.Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
        app.sendBroadcast(android.content.Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        // A found-device broadcast without its device is dropped.
        app.sendBroadcast(android.content.Intent(BluetoothDevice.ACTION_FOUND))
        app.sendBroadcast(android.content.Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        app.sendBroadcast(android.content.Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        // A second finished broadcast repeats the false state, which must not be sent again.
        app.sendBroadcast(android.content.Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        Dart.runUntil(15_000) { discovering.size >= 2 }

        val map = mapOf("name" to "OBDII", "address" to "00:1D:A5:68:98:8B", "bondState" to BluetoothDevice.BOND_BONDED)
        // Only the found broadcast that carries a device produced an entry.
        assertEquals(listOf(map), found)
        assertEquals(listOf(map), bonds)
        // Repeated states are sent once.
        assertEquals(listOf(true, false), discovering)
    }

    @Test
    fun enablingBluetoothNeedsTheActivityAndAnswersWhenItReturns() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // Without an activity, the request fails at once with No activity.
        assertEquals(Dart.Reply.Error("yx_obd/error", "RequestEnableBluetooth", "No activity"), dart.call(channel, "requestEnableBluetooth"))

        // setup() takes MainActivity through its lifecycle to resumed, giving the plugin an
        // activity to start the enable request from.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var reply: Dart.Reply? = null
        // invoke is asynchronous: the reply callback runs only when the plugin answers.
        dart.invoke(channel, "requestEnableBluetooth") { reply = it }
        Dart.runUntil(15_000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        // The call stays unanswered while the enable dialog is open.
        assertEquals(null, reply)

        // The user's answer is not passed on: Dart only learns that the dialog is done.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        Dart.runUntil(15_000) { reply != null }
        assertEquals(Dart.Reply.Success(null), reply)
    }

    @Test
    fun gyroElmConnectFailsWhenTheScanFindsNoAdapter() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setEnabled(true)

        // obd2 is not a known device type, so the call fails with SetDeviceType.
        val unknownType = dart.call(channel, "setDeviceType", mapOf("deviceType" to "obd2")) as Dart.Reply.Error
        assertEquals("SetDeviceType", unknownType.message)
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "setDeviceType", mapOf("deviceType" to "gyroElm")))

        // With gyroElm selected, connecting goes the BLE way, and when no adapter is found it
        // fails with the address in the details.
        val failed = dart.call(channel, "connectToBluetoothDevice", mapOf("name" to "GyroELM", "address" to "C8:2B:96:0A:11:22")) as Dart.Reply.Error
        assertEquals("ConnectBluetooth", failed.message)
        assertTrue(failed.details as String, (failed.details as String).contains("BLE Connection Failed: address:C8:2B:96:0A:11:22"))
    }
}
