/*
 * Calls the ble_advertising method channel on the engine the app cached at start and checks each
 * reply. The two support checks need the Bluetooth LE system feature and an adapter that is on, so
 * both are set through Robolectric shadows before the calls. Start, update and stop each then
 * reply with a success carrying null.
 */
package location

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * L8: ble_advertising as the registrant adds it to the engine the app starts with; its advertiser
 * is the first commit's AdvertisingSetBeacon over Robolectric's Bluetooth LE advertiser.
 */
@RunWith(RobolectricTestRunner::class)
class BleAdvertisingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The engine is read from the cache when the test instance is built, so it must already be
     * there; the !! fails otherwise. tearDown clears the cache afterwards.
     */
    private val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
    private val channel = "ru.yandex.ble_advertising/ble_advertising"
    private val uuid = "0000feaa-0000-1000-8000-00805f9b34fb"

    @After
    fun tearDown() {
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun startsUpdatesAndStopsAnAdvertisingSet() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        assertEquals(Dart.Reply.Success(true), dart.call(channel, "isAdvertisingSupported"))
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        assertEquals(Dart.Reply.Success(true), dart.call(channel, "isBluetoothSupported"))

        // The same payload serves start and update: raw bytes plus a full-form service UUID.
        val payload = mapOf("bytes" to byteArrayOf(1, 2, 3), "serviceUUID" to uuid)
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "startAdvertising", payload))
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "updateAdvertisingData", payload))
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "stopAdvertising"))

        // A malformed service UUID is answered as an error of the call.
        val bad = dart.call(channel, "startAdvertising", mapOf("bytes" to byteArrayOf(1), "serviceUUID" to "feaa")) as Dart.Reply.Error
        assertEquals("ERROR", bad.code)
    }
}
