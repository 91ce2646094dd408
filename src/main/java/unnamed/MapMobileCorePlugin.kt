package unnamed

import android.app.Application
import com.yandex.mobile.drive.map.tools.MapStylizer
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The drive_map_mobile_core plugin (com.yandex.mobile.drive.map.MapMobileCorePlugin, which the
 * registrant adds): it keeps the drive maps of the engine in a [MapRegistry], each drawn into a
 * Flutter texture and talking to Dart on its `map_view_<id>` channel, and releases them all when
 * it detaches. The first commit holds no channel of its own, so [registry] is how maps are added.
 */
class MapMobileCorePlugin : FlutterPlugin {

    internal var registry: MapRegistry? = null
        private set

    /** What the Dart side gives the maps: the cluster size, the electric models, start and stop. */
    val contract = MapContract()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val context = binding.applicationContext
        registry = MapRegistry(
            context.applicationContext as Application,
            context,
            binding.textureRegistry,
            binding.binaryMessenger,
            SystemLocationProvider(context),
            MapStylizer(context.assets),
            contract,
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        registry?.releaseAllMaps()
        registry = null
    }
}

/**
 * The drive maps' contract with their Dart side: the largest local cluster, the electric car
 * models, and the map's start and stop (counted here).
 */
class MapContract : ChatSessionCallbacks {
    override var count: Int? = null
    override var items: List<String>? = null

    var started: Int = 0
        private set
    var stopped: Int = 0
        private set

    override fun onStart() {
        started++
    }

    override fun onStop() {
        stopped++
    }
}
