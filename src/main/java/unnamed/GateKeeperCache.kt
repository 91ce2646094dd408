/*
 * Caches gate keepers per app ID in concurrent maps, so reads and replacements can come from
 * several threads.
 */
package unnamed


import com.facebook.internal.gatekeeper.GateKeeper
import java.util.concurrent.ConcurrentHashMap

internal class GateKeeperCache {
    private val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an unknown app. The list follows the map's iteration order, not the order
     * given to putGateKeepers.
     */
    fun getGateKeepers(appId: String) : List<GateKeeper>? = cache[appId]?.map { it.value }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // Replaces the app's whole entry instead of merging into it. When several gate keepers
        // share a name, only the last one in the list is kept.
        val gateKeeperMap = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach {
            gateKeeperMap[it.name] = it
        }
        cache[appId] = gateKeeperMap
    }
}
