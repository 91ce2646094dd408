/*
 * Connects a Flutter method channel named "offline_map" to the MapKit offline cache manager.
 * onMethodCall sends each method name to a private handler, and unknown names get notImplemented.
 * "init" stores the cache manager in the shared holder, and every other handler reads
 * holder.value, so init has to run first. Region lists go back to Dart through replyWithRegions,
 * which adds each region's current state and progress. Several handlers take an optional regionId
 * and act on that one region, or on a group of regions picked by state when it is missing.
 */
package unnamed

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.offline_cache.Region
import com.yandex.mapkit.offline_cache.RegionState
import com.yandex.mapkit.offline_cache.RegionsAtPointListener
import com.yandex.runtime.Error
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin

class OfflineMapPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val holder: OfflineCacheManagerHolder,
) : FlutterMethodChannelPlugin(binding, "offline_map") {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> init(call, result)
            "getRegions" -> getRegions(call, result)
            "getRegionsByPoint" -> getRegionsByPoint(call, result)
            "startDownload" -> startRegionDownload(call, result)
            "pauseDownload" -> pauseRegionDownload(call, result)
            "stopDownload" -> stopRegionDownload(call, result)
            "enableAutoUpdate" -> setAutoUpdate(call, result)
            "deleteDownload" -> deleteRegion(call, result)
            "hasSpaceForRegion" -> hasSpaceForRegion(call, result)
            "enableCellularNetwork" -> setCellularAllowed(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * Only the first call fills the holder. Later calls keep the stored manager and still reply
     * success, so calling init more than once does not replace it.
     */
    private fun init(_call: MethodCall, result: MethodChannel.Result) {
        if (!holder.hasValue()) {
            holder.value = MapKitFactory.getInstance().offlineCacheManager
        }

        result.success(null)
    }

    private fun getRegions(call: MethodCall, result: MethodChannel.Result) {
        val params = call.arguments as Map<String, Any>
        // activeOnly must be in the arguments as a Boolean, or the cast throws before any reply is
        // sent.
        val activeOnly = params["activeOnly"] as Boolean
        replyWithRegions(holder.value.regions(), activeOnly, result)
    }

    private fun getRegionsByPoint(call: MethodCall, result: MethodChannel.Result) {
        val params = call.arguments as Map<String, Any>
        holder.value.requestRegionsAtPoint(
            Point(params["lat"] as Double, params["lon"] as Double),
            object : RegionsAtPointListener {
                // A lookup error is answered with an error reply, so callers can tell a failure
                // apart from a point with no regions.
                override fun onError(error: Error) = result.error("getRegionsByPoint", "Error during requestRegionsAtPoint", error.toString())
                // The listener gets only region ids, so the full region list is fetched and
                // filtered down to those ids. An empty id list gives an empty reply. activeOnly is
                // passed as false, so every matching region is returned whatever its state.
                override fun onRegions(regions: MutableList<Int>) {
                    val allRegions = holder.value.regions()
                    val mapRegions = allRegions.filter { x -> regions.contains(x.id) }
                    replyWithRegions(mapRegions, false, result)
                }
            }
        )
    }

    private fun startRegionDownload(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        val params = call.arguments as Map<String, Any>
        // With no regionId, every region that is currently PAUSED is resumed. Regions in other
        // states are left alone.
        val regionId = params["regionId"] as Int?
        if (regionId != null) {
            holder.value.startDownload(regionId)
        } else {
            holder.value.regions()
                .filter { holder.value.getState(it.id) == RegionState.PAUSED }
                .forEach { holder.value.startDownload(it.id) }
        }

        result.success(null)
    }

    private fun stopRegionDownload(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        val params = call.arguments as Map<String, Any>
        // With no regionId, only regions in the DOWNLOADING state are stopped.
        val regionId = params["regionId"] as Int?
        if (regionId != null) {
            holder.value.stopDownload(regionId)
        } else {
            holder.value.regions()
                .filter { holder.value.getState(it.id) == RegionState.DOWNLOADING }
                .forEach { holder.value.stopDownload(it.id) }
        }

        result.success(null)
    }

    private fun pauseRegionDownload(call: MethodCall, result: MethodChannel.Result) {
        val params = call.arguments as Map<String, Any>
        // With no regionId, only regions in the DOWNLOADING state are paused, so already paused
        // regions are not touched.
        val regionId = params["regionId"] as Int?
        if (regionId != null) {
            holder.value.pauseDownload(regionId)
        } else {
            holder.value.regions()
                .filter { holder.value.getState(it.id) == RegionState.DOWNLOADING }
                .forEach { holder.value.pauseDownload(it.id) }
        }

        result.success(null)

    }

    private fun setAutoUpdate(call: MethodCall, result: MethodChannel.Result) {
        val params = call.arguments as Map<String, Any>
        holder.value.enableAutoUpdate(params["isEnabled"] as Boolean)
        result.success(null)
    }

    private fun deleteRegion(call: MethodCall, result: MethodChannel.Result) {
        val params = call.arguments as Map<String, Any>
        val regionId = params["regionId"] as Int?
        if (regionId != null) {
            // Dropping one region replies right away, without waiting for any callback.
            holder.value.drop(regionId)
            result.success(null)
        } else {
            // Clearing everything replies only when the clear callback runs, so the Dart call
            // finishes after the clear does, not when it starts.
            holder.value.clear { replySuccess(result) }
        }
    }

    private fun setCellularAllowed(call: MethodCall, result: MethodChannel.Result) {
        val params = call.arguments as Map<String, Any>
        holder.value.allowUseCellularNetwork(params["isEnabled"] as Boolean)
        result.success(null)
    }

    private fun hasSpaceForRegion(call: MethodCall, result: MethodChannel.Result) {
        val params = call.arguments as Map<String, Any>
        // The value is inverted: true means the manager does not report a possible lack of space
        // for this region. regionId is required here, because the cast has no null case.
        result.success(!holder.value.mayBeOutOfAvailableSpace(params["regionId"] as Int))
    }
    private fun replyWithRegions(
        regions: List<Region>,
        activeOnly: Boolean,
        result: MethodChannel.Result
    ) {
        // activeOnly keeps every region whose state is not AVAILABLE. For example, from regions in
        // DOWNLOADING, PAUSED and AVAILABLE, the first two are kept. The state is read again below
        // for each kept region when its map entry is built.
        val mapRegions = (if (activeOnly) regions.filter { holder.value.getState(it.id) != RegionState.AVAILABLE } else regions)
            .map {
                val state = holder.value.getState(it.id)
                val progress = holder.value.getProgress(it.id)
                regionToMap(it, state, progress)
            }

        result.success(mapRegions)
    }

    private fun replySuccess(result: MethodChannel.Result) = result.success(null)
}
