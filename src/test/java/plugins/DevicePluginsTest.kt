/*
 * Each test takes a plugin's engine from the app's cache and talks to it as Dart would: method
 * calls with replies, and event channels with listeners. Robolectric shadows supply Bluetooth,
 * package features and broadcasts. The Bluetooth scan tests grant permissions on a host and feed a
 * scan result into the one callback registered on the shadow scanner. They then advance time with
 * waitFor to see when replies arrive. Other tests write files the plugin reads, set beacons in the
 * library's region view model, or send events from native code, then wait with runUntil for Dart
 * to receive them.
 */
package plugins

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.content.pm.PackageManager
import host.Dart.Event
import host.Dart.Reply
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Identifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.yandex.yx_platform_api.PlatformApiPlugin
import unnamed.BinaryPreferencesPlugin
import unnamed.BeaconConfig
import unnamed.BleScannerPlugin
import unnamed.CallsPlugin
import unnamed.KotlinBeaconPlugin
import unnamed.NativeExifPlugin
import unnamed.OverlaysPlugin
import unnamed.SmsAutofillPlugin
import unnamed.TxmOverlaysPlugin
import java.io.File
import java.nio.ByteBuffer

/** Jobs 16-19, 21, 23-25, 28, 42: plugins over storage, Bluetooth, windows and files. */
@RunWith(RobolectricTestRunner::class)
class DevicePluginsTest {
    /**
     * A getter, so each use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun binaryPreferencesReadStoredValuesAfterInitialize() {
        val dart = AppEngine.dart { BinaryPreferencesPlugin() }
        val channel = "yx_binary_preferences"
        // Reads fail before initialize has been called.
        assertTrue(dart.call(channel, "getInt", "count") is Reply.Error)

        val values = File(app.filesDir, "preferences/driver/values").apply { mkdirs() }
        // One leading byte followed by the four big-endian bytes of 42, which getInt later answers
        // as 42.
        File(values, "count").writeBytes(byteArrayOf(2) + ByteBuffer.allocate(4).putInt(42).array())
        // A one-byte file; reading it answers 0 and emits exactly one error event.
        File(values, "broken").writeBytes(byteArrayOf(1))
        val errors = mutableListOf<Event>()
        dart.listen("yx_binary_preferences/error_events") { errors += it }

        // The name "driver" matches the preferences/driver directory written above; the other
        // entries are passed as given.
        val config = mapOf("name" to "driver", "keySecret" to "k", "valueSecret" to "v", "valueIv" to "i", "schemes" to emptyMap<String, Any>())
        assertEquals(Reply.Success(null), dart.call(channel, "initialize", config))
        assertEquals(Reply.Success(42), dart.call(channel, "getInt", "count"))
        // A missing key answers null rather than an error.
        assertEquals(Reply.Success(null), dart.call(channel, "getString", "absent"))
        assertEquals(Reply.Success(0), dart.call(channel, "getInt", "broken"))
        assertEquals(1, errors.size)
    }

    @Test
    fun bleScannerSaysWhetherBluetoothIsOn() {
        val dart = AppEngine.dart { BleScannerPlugin() }
        assertTrue((dart.call("yx_ble_scanner", "isBluetoothEnabled") as Reply.Success).value is Boolean)
    }

    /** On the phone the host stands for (Bluetooth LE, switched on), a scan answers what it saw once its time is up. */
    @Test
    fun bleScanAnswersTheAdvertisementsItSawWhenItsTimeIsUp() {
        val host = host.AndroidHost()
        // Location and Bluetooth scan and connect permissions are granted before startScan is
        // called.
        host.grant(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
        val dart = AppEngine.dart { BleScannerPlugin() }
        var reply: Reply? = null
        // `invoke` delivers the reply through the callback, so `reply` stays null until the scan's
        // time is up.
        dart.invoke("yx_ble_scanner", "startScan", mapOf("scanDurationSec" to 1)) { reply = it }
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        val record = ScanRecord.parseFromBytes(byteArrayOf(3, 3, 0xaa.toByte(), 0xfe.toByte()))
        // Feeds one result with RSSI -60 into the only callback the plugin registered.
        scanner.scanCallbacks.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"), record, -60, 0))
        // At 900 ms into a 1-second scan there is no reply yet; after 200 ms more, past the
        // 1-second mark, the reply has arrived.
        host.waitFor(900)
        assertEquals(null, reply)
        host.waitFor(200)
        val seen = mapOf("name" to "", "mac" to "AA:BB:CC:DD:EE:FF", "rssi" to -60, "advertisement" to "03 03 AA FE",
            "serviceUuids" to listOf("0000feaa-0000-1000-8000-00805f9b34fb"))
        assertEquals(Reply.Success(listOf(seen)), reply)
        // Once its time is up, the plugin has removed its scan callback.
        assertTrue(scanner.scanCallbacks.isEmpty())
    }

    @Test
    fun bleScanStartedAgainAfterAStopRunsItsFullTimeAndKeepsItsResults() {
        val host = host.AndroidHost()
        host.grant(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
        val dart = AppEngine.dart { BleScannerPlugin() }
        var first: Reply? = null
        var second: Reply? = null
        dart.invoke("yx_ble_scanner", "startScan", mapOf("scanDurationSec" to 2)) { first = it }
        // Stopped at about 1000 ms, halfway through the first 2-second scan.
        host.waitFor(1000)
        // stopScan answers null at once, while the first scan's own reply is still pending.
        assertEquals(Reply.Success(null), dart.call("yx_ble_scanner", "stopScan"))
        dart.invoke("yx_ble_scanner", "startScan", mapOf("scanDurationSec" to 2)) { second = it }
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // `single()` shows that after the stop only the second scan's callback is registered.
        scanner.scanCallbacks.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
            ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"), ScanRecord.parseFromBytes(byteArrayOf(3, 3, 0xaa.toByte(), 0xfe.toByte())), -60, 0))
        // The first scan's time is up while the second one still runs.
        host.waitFor(1100)
        // At about 2100 ms the first scan has answered at its own 2-second end with an empty list.
        // The result fed after the stop belongs to the second scan only.
        assertEquals(Reply.Success(emptyList<Any>()), first)
        assertEquals(null, second)
        // At about 3100 ms, 2 seconds have passed since the second scan started at about 1000 ms,
        // so it answers what it saw.
        host.waitFor(1000)
        val seen = mapOf("name" to "", "mac" to "AA:BB:CC:DD:EE:FF", "rssi" to -60, "advertisement" to "03 03 AA FE",
            "serviceUuids" to listOf("0000feaa-0000-1000-8000-00805f9b34fb"))
        assertEquals(Reply.Success(listOf(seen)), second)
    }

    @Test
    fun beaconPluginStreamsTheAdapterState() {
        val dart = AppEngine.dart { KotlinBeaconPlugin() }
        // `is Boolean?` accepts a null reply value as well as a Boolean.
        assertTrue((dart.call("yx_beacon", "bluetoothScanAvailable") as Reply.Success).value is Boolean?)
        val events = mutableListOf<Event>()
        dart.listen("yx_beacon.bluetoothStateChannel") { events += it }
        // setPackage delivers the broadcast to this app only, and the plugin streams STATE_ON as
        // true.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON).setPackage(app.packageName))
        host.Dart.runUntil(15_000) { events.isNotEmpty() }
        assertEquals(listOf(Event.Success(true)), events)
    }

    @Test
    fun beaconRangingStreamsWhatTheRegionRangesUntilCancelled() {
        val dart = AppEngine.dart { KotlinBeaconPlugin() }
        // Declared before listening, because the region is expected to be ranged right after
        // `listen`.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val events = mutableListOf<Event>()
        // The listen argument is a parser layout, which ends up as the manager's only parser.
        dart.listen("yx_beacon.rangingChannel", listOf("m:2-3=beac,i:4-19")) { events += it }
        val manager = BeaconManager.getInstanceForApplication(app)
        val region = BeaconConfig.rangingRegion()
        assertTrue(manager.rangedRegions.any { it.uniqueId == region.uniqueId })
        assertEquals(listOf("m:2-3=beac,i:4-19"), manager.beaconParsers.map { it.layout })
        // The library reports a beacon with two identifiers, out of range.
        val seen = Beacon(listOf(Identifier.parse("uuid-1"), Identifier.parse("7")), Double.POSITIVE_INFINITY, 1, 2, "AA:BB", 76, null, -60, -59)
        // Setting the region view model's ranged beacons is the input that the plugin streams to
        // Dart.
        manager.getRegionViewModel(region).rangedBeacons.value = listOf(seen)
        host.Dart.runUntil(15_000) { events.isNotEmpty() }
        val beacon = ((events.single() as Event.Success).value as List<*>).single() as Map<*, *>
        // With two identifiers the minor is null, and the infinite distance comes out as -1.0
        // meters and -100.0 centimeters.
        assertEquals(listOf("uuid-1", "7", null, -1.0, -100.0), listOf(beacon["uuid"], beacon["major"], beacon["minor"], beacon["distanceInMeters"], beacon["distanceInCm"]))
        dart.cancel("yx_beacon.rangingChannel")
        // Cancelling the listener stops ranging the region.
        assertTrue(manager.rangedRegions.none { it.uniqueId == region.uniqueId })
    }

    @Test
    fun callsPluginTogglesScreenSecurityAndReportsToDart() {
        val dart = AppEngine.dart { CallsPlugin() }
        assertEquals(Reply.Success(null), dart.call("in-app-calls/screen-security", "enableScreenSecurity"))
        // Unknown methods answer NotImplemented rather than an error.
        assertEquals(Reply.NotImplemented, dart.call("in-app-calls/screen-security", "lock"))
        val reported = mutableListOf<String>()
        // The Dart-side handler records each method that native code invokes and answers null.
        dart.setMethodCallHandler("in-app-calls/android-reporter") { reported += it.method; Reply.Success(null) }
        // Native code sends the event, and runUntil waits until it reaches the handler.
        unnamed.Reporter.sendEvent("onCallStarted", mapOf("id" to 1))
        host.Dart.runUntil(15_000) { reported.isNotEmpty() }
        assertEquals(listOf("onCallStarted"), reported)

        val proximity = mutableListOf<Event>()
        dart.listen("in_app_calls.ru/all_sensors/proximity") { proximity += it }
        host.Dart.runUntil(15_000) { proximity.isNotEmpty() }
        // The proximity stream's first event is an error with code NO_SENSOR.
        assertEquals("NO_SENSOR", (proximity.first() as Event.Error).code)
    }

    @Test
    fun overlaysReportSupportAndHandleTheBubble() {
        val dart = AppEngine.dart { OverlaysPlugin() }
        assertTrue((dart.call("yx/overlays", "canDrawOverlay") as Reply.Success).value is Boolean)
        assertEquals(Reply.Success(null), dart.call("yx/reminiscent_overlay/methods", "hide"))
        assertEquals(Reply.NotImplemented, dart.call("yx/reminiscent_overlay/methods", "move"))
    }

    @Test
    fun multilineOverlayNeedsItsData() {
        val dart = AppEngine.dart { TxmOverlaysPlugin() }
        // `show` with an empty map fails, and the error code is the channel name.
        assertEquals("txm/multiline_overlay", (dart.call("txm/multiline_overlay", "show", emptyMap<String, Any>()) as Reply.Error).code)
        assertEquals(Reply.Success(null), dart.call("txm/multiline_overlay", "hide"))
    }

    @Test
    fun smsAutofillNeedsAnActivityToListen() {
        val dart = AppEngine.dart { SmsAutofillPlugin() }
        assertEquals("NO_ACTIVITY", (dart.call("yandex_taximeter_sms_autofill", "listenForCode") as Reply.Error).code)
        assertEquals(Reply.NotImplemented, dart.call("yandex_taximeter_sms_autofill", "readSms"))
    }

    @Test
    fun smsAutofillAnswersTheAppSignatureWithoutAnActivity() {
        val dart = AppEngine.dart { SmsAutofillPlugin() }
        // getAppSignature answers null within a 1-second limit without any activity.
        assertEquals(Reply.Success(null), dart.call("yandex_taximeter_sms_autofill", "getAppSignature", timeoutMs = 1_000))
    }

    @Test
    fun nativeExifWritesAndReadsTheTagsOfAFileAndAnswersForUnknownHandles() {
        val dart = AppEngine.dart { NativeExifPlugin() }
        val photo = File(app.cacheDir, "photo.jpg")
        // Writes a real 8x8 JPEG so the file has a valid image to carry the tags.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // initPath answers an integer handle that later calls use as `id`.
        val id = (dart.call("native_exif", "initPath", photo.path) as Reply.Success).value as Int
        // The latitude is given as a string and the longitude as a double.
        val values = mapOf("Model" to "X1", "GPSLatitude" to "55.75", "GPSLongitude" to 37.61)
        assertEquals(Reply.Success(null), dart.call("native_exif", "setAttributes", mapOf("id" to id, "values" to values)))
        // close releases the handle. Reopening the file and reading the tags shows that the values
        // were written to it.
        assertEquals(Reply.Success(null), dart.call("native_exif", "close", mapOf("id" to id)))

        val again = (dart.call("native_exif", "initPath", photo.path) as Reply.Success).value as Int
        val tags = (dart.call("native_exif", "getAttributes", mapOf("id" to again)) as Reply.Success).value as Map<*, *>
        // Doubles are rounded to two decimals before comparing, so a read-back value near 55.75
        // compares as 55.75.
        assertEquals(listOf("X1", 55.75, 37.61), listOf(tags["Model"], tags["GPSLatitude"], tags["GPSLongitude"]).map { if (it is Double) Math.round(it * 100) / 100.0 else it })
        // The closed handle's id is no longer known, so the call answers NOT_FOUND.
        assertEquals("NOT_FOUND", (dart.call("native_exif", "getAttribute", mapOf("id" to id, "tag" to "Model")) as Reply.Error).code)
        // close without an id fails with BAD_ARGUMENTS.
        assertEquals("BAD_ARGUMENTS", (dart.call("native_exif", "close", emptyMap<String, Any>()) as Reply.Error).code)
    }

    @Test
    fun platformApiGivesLifecycleStateAndStreamAndReachability() {
        val dart = AppEngine.dart { PlatformApiPlugin() }
        // Before any activity is launched, the lifecycle state is "unknown".
        assertEquals(Reply.Success("unknown"), dart.call("yx_platform_api", "getAppLifecycleState"))
        assertTrue((dart.call("yx_platform_api", "getNetworkReachability") as Reply.Success).value in listOf("REACHABLE", "UNREACHABLE"))
        assertEquals("NO_ACTIVITY", (dart.call("yx_platform_api", "dismissKeyguard") as Reply.Error).code)

        val states = mutableListOf<Event>()
        dart.listen("yx_platform_api/app_lifecycle") { states += it }
        // Launching an activity moves the app to the foreground. The stream reports this first,
        // and the getter then answers the same value.
        host.AndroidHost().launch()
        host.Dart.runUntil(15_000) { states.isNotEmpty() }
        assertEquals(Event.Success("foreground"), states.first())
        assertEquals(Reply.Success("foreground"), dart.call("yx_platform_api", "getAppLifecycleState"))
    }
}
