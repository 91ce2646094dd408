/*
 * Keeps one car cluster and its visibility in a single atomic pair, and draws it as two pins at
 * the cluster centre: a compact icon on the main layer and a large title-and-message image on the
 * cars layer. Callers first change state through setCluster or applyFilters. Both only swap the
 * pair and report whether anything differs. Callers then call refresh to add the pins or
 * forceUpdate to update existing ones. A tap on either pin goes to a weakly held listener together
 * with the current cluster.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mobile.drive.map.cars.CarList
import com.yandex.runtime.image.ImageProvider
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

/**
 * Компонент, который управляет отображением кластера на карте.
 */
internal class ClusterMarkerController(
    private val context: Context,
    listener: ClusterTapListener,
    layerMain: MapLayerController,
    layerCars: MapLayerController
) : MapObjectTapListener {

    /**
     * Held weakly so this controller does not keep the listener alive; once it has been collected,
     * taps are reported as not handled.
     */
    private val listenerRef: WeakReference<ClusterTapListener> = WeakReference(listener)
    /**
     * Both layers get this controller as their tap listener, so a tap on either pin reaches
     * onMapObjectTap.
     */
    private val mainPins: PinLayer = PinLayer(layerMain, this, MapLayerHandle(layerMain))
    private val carPins: PinLayer = PinLayer(layerCars, this, MapLayerHandle(layerCars))
    /**
     * First is the cluster with its compact icon, second is whether the pins are shown. It starts
     * with no cluster and visible. The pair is always replaced whole, never edited in place.
     */
    private val state: AtomicReference<Pair<ClusterState?, Boolean>> =
        AtomicReference<Pair<ClusterState?, Boolean>>(Pair(null, true))

    /**
     * Reads one snapshot, so both pins come from the same cluster and visibility even if another
     * thread swaps the state meanwhile. updateOnly picks updatePin over addPin. Without a cluster
     * centre, both layers are cleared instead.
     */
    private fun updateMarkers(updateOnly: Boolean) {
        val pair = state.get()
        val clusterState = pair.component1()
        val visible = pair.component2()
        val cluster: CarList.Cluster? = clusterState?.cluster
        val point: Point? = cluster?.center

        if (point != null) {

            // The large image is rebuilt on each call from title, message and count; only the
            // compact icon is kept in state.
            val largeProvider: ImageProvider = LargeClusterImageProvider(
                context,
                cluster!!.title,
                cluster.message,
                cluster.count
            )

            if (updateOnly) {
                // Both pins share the point, z-index 1002 and visibility flag, so they appear and
                // hide together.
                mainPins.updatePin(
                    point,
                    clusterState!!.image,
                    1002.0f,
                    visible
                )
                carPins.updatePin(
                    point,
                    largeProvider,
                    1002.0f,
                    visible
                )
            } else {
                mainPins.addPin(
                    point,
                    clusterState!!.image,
                    1002.0f,
                    visible
                )
                carPins.addPin(
                    point,
                    largeProvider,
                    1002.0f,
                    visible
                )
            }
        } else {
            clearMarkers()
        }
    }

    /**
     * Picks the compact icon from the count and the optional icon URI. Count 5 gives the text "5".
     * Count 0 with a URI gives the URI image, and count 0 without one gives the text "0". Any
     * negative count gives the URI image, with a null URI when the cluster has no icon.
     */
    private fun createIcon(cluster: CarList.Cluster): ImageProvider {
        val str = cluster.icon
        var uri: Uri? = null
        if (str != null) {
            uri = Uri.parse(str)
        }
        return if (cluster.count <= 0 && (cluster.count != 0 || uri != null)) {
            SmallClusterImageProvider(
                context,
                uri
            )
        } else {
            TextIconProvider(
                context,
                cluster.count.toString()
            )
        }
    }

    fun refresh() {
        updateMarkers(false)
    }

    fun getClusterPoint(): Point? {
        val cluster = state.get().first?.cluster
        return cluster?.center
    }

    fun getClusterCount(): Int {
        val cluster = state.get().first?.cluster
        return cluster?.count ?: 0
    }

    fun clearMarkers() {
        mainPins.clearPins()
        carPins.clearPins()
    }

    /**
     * Hides the pins only when a filter group is given and the cluster has no cars; for example,
     * count 0 with one group gives visible false. Returns true when the old pair differs in
     * cluster, icon id or visibility.
     */
    fun setCluster(cluster: CarList.Cluster, filters: List<FilterGroup>): Boolean {
        val hidden = !filters.isEmpty() && cluster.count <= 0
        val pair = Pair(ClusterState(cluster, createIcon(cluster)), !hidden)
        return state.getAndSet(pair) != pair
    }

    fun applyFilters(filters: List<FilterGroup>): Boolean {
        var wasChanged = false
        // Optimistic loop that builds the new pair from one snapshot and retries if another thread
        // replaced the state in between. compareAndSet compares by reference, so any swap forces a
        // retry.
        while (true) {
            val pair = state.get()
            val clusterState = pair.first

            var changed = true
            val compareAndSet: Boolean
            if (clusterState != null) {
                val cluster = clusterState.cluster
                val count = cluster.count

                val visible = !(!filters.isEmpty() && count <= 0)
                val provider = createIcon(cluster)
                val newState = ClusterState(cluster, provider)
                // Unchanged only when visibility and icon id both match and no earlier failed
                // attempt saw a change, so a change seen once is still reported after a retry.
                if (!wasChanged && pair.second == visible && clusterState.image.id == provider.id) {
                    changed = false
                }
                compareAndSet = state.compareAndSet(pair, Pair(newState, visible))
            } else {
                // With no cluster the state resets to visible; this counts as a change only if the
                // pins were hidden before.
                changed = !pair.second
                compareAndSet = state.compareAndSet(pair, Pair(null, true))
            }
            if (compareAndSet) {
                return changed
            }
            wasChanged = changed
        }
    }

    fun forceUpdate() {
        updateMarkers(true)
    }

    /**
     * Ignores taps before any cluster is set; otherwise the listener decides whether the tap is
     * consumed.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        val clusterState = state.get().first ?: return false
        val listener = listenerRef.get()
        return listener != null && listener.onClusterTap(this, clusterState.cluster)
    }

    private class ClusterState(val cluster: CarList.Cluster, val image: ImageProvider) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            val other = other as? ClusterState ?: return false
            // Icons compare by id rather than by instance, so a freshly built icon for the same
            // cluster still counts as equal; hashCode uses the same two values.
            return cluster == other.cluster && image.id == other.image.id
        }

        override fun hashCode(): Int {
            return Objects.hash(cluster, image.id)
        }
    }

    interface ClusterTapListener {

        fun onClusterTap(pin: ClusterMarkerController, cluster: CarList.Cluster): Boolean
    }
}
