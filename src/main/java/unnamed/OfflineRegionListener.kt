/*
 * Reports offline map region state and progress changes through emitResult on the
 * offline_map_region_listener channel. Starting a listen registers this object with the cache
 * manager, and cancelling removes it. While registered, each change looks the region up by id and
 * emits its map, with the manager's current state and progress.
 */
package unnamed

import com.yandex.mapkit.offline_cache.RegionListener
import io.flutter.embedding.engine.plugins.FlutterPlugin

class OfflineRegionListener(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val offlineCacheHolder: OfflineCacheManagerHolder,
) : PluginChannelBase(binding, "offline_map_region_listener"), RegionListener {
    override fun onRegionStateChanged(regionId: Int) {
        notifyRegionChanged(regionId)
    }

    override fun onRegionProgress(regionId: Int) {
        notifyRegionChanged(regionId)
    }

    private fun notifyRegionChanged(regionId: Int) {
        // A region id missing from the manager's current list produces no event.
        val region = offlineCacheHolder.getCacheManager().regions().find { it.id == regionId }
        if (region != null) {
            val result = mutableMapOf<Any?, Any?>()
            result.putAll(
                regionToMap(
                    region,
                    status = offlineCacheHolder.getCacheManager().getState(region.id),
                    progress = offlineCacheHolder.getCacheManager().getProgress(region.id),
                )
            )
            emitResult { result }
        }
    }

    override fun onListenStream(arguments: Any?) {
        offlineCacheHolder.getCacheManager().addRegionListener(this)
    }

    override fun onCancelStream(arguments: Any?) {
        offlineCacheHolder.getCacheManager().removeRegionListener(this)
    }
}
