package start

import android.Manifest
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The permissions the system grants at install, which Robolectric does not enforce: the started app's network
 * observers (messenger's ConnectivityNetworkManager, the sign-in's NetworkConnectionObserver) and the location
 * SDK's Wi-Fi scans (WifiNetworksProviderImpl: startScan, scanResults) throw SecurityException on a device
 * whose manifest does not request them.
 */
@RunWith(RobolectricTestRunner::class)
class InstallPermissionsTest {
    @Test
    fun theStartedAppMayWatchTheNetworkAndScanWifi() {
        assertNotNull(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine"))
        SystemPermissions.grant(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
        )
    }
}
