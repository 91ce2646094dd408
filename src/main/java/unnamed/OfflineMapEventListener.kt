/*
 * Bridges offline cache manager events to the Flutter stream channel "offline_map_event_listener".
 * While the stream is listened to, this object is registered for region-list updates and errors,
 * and each event is emitted as a map with a "status" key.
 */
package unnamed

import com.yandex.mapkit.offline_cache.OfflineCacheManager
import com.yandex.mapkit.offline_cache.RegionListUpdatesListener
import com.yandex.runtime.Error
import io.flutter.embedding.engine.plugins.FlutterPlugin

class OfflineMapEventListener(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val offlineCacheHolder: OfflineCacheManagerHolder,
) : PluginChannelBase(
    binding,
    "offline_map_event_listener"
), OfflineCacheManager.ErrorListener, RegionListUpdatesListener {
    /**
     * Removes both listeners added in onListenStream, so no events are emitted after the stream is
     * cancelled.
     */
    override fun onCancelStream(arguments: Any?) {
        offlineCacheHolder.offlineCacheManager().removeRegionListUpdatesListener(this)
        offlineCacheHolder.offlineCacheManager().removeErrorListener(this)
    }

    override fun onListenStream(arguments: Any?) {
        offlineCacheHolder.offlineCacheManager().addRegionListUpdatesListener(this)
        offlineCacheHolder.offlineCacheManager().addErrorListener(this)
    }

    /**
     * The error object is not forwarded; only the status reaches the stream.
     */
    override fun onError(error: Error) {
        val result = mapOf(
            "status" to "ERROR"
        )
        emitResult { result }
    }

    override fun onListUpdated() {
        val result = mapOf(
            "status" to "REGION_LIST_UPDATE"
        )
        emitResult { result }
    }

    /**
     * Region 7 failing, for example, emits status REGION_ERROR with params {regionId: 7}.
     */
    override fun onRegionError(error: Error, regionId: Int) {
        val params = mapOf(
            "regionId" to regionId
        )
        val result = mapOf(
            "status" to "REGION_ERROR",
            "params" to params
        )
        emitResult { result }
    }
}
