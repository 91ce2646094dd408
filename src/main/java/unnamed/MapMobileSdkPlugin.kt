package unnamed

import com.yandex.mobile.drive.map.tools.MapStylizer
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The drive_map_mobile_sdk plugin (com.yandex.mobile.drive.sdk.map.MapMobileSdkPlugin, which the
 * registrant adds): it lends a host app's map window to the drive map through a
 * [MapViewLeaseManager] (channel `map_view_leased_map_view_<n>`) and ends the lease when it
 * detaches. The first commit holds no channel of its own, so [leaseManager] is how a window is lent.
 */
class MapMobileSdkPlugin : FlutterPlugin {

    internal var leaseManager: MapViewLeaseManager? = null
        private set

    val contract = MapContract()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val context = binding.applicationContext
        leaseManager = MapViewLeaseManager(
            context,
            binding.binaryMessenger,
            SystemLocationProvider(context),
            MapStylizer(context.assets),
            contract,
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        leaseManager?.release()
        leaseManager = null
    }
}
