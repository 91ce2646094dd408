/*
 * Tracks the clusters of a clusterized placemark collection, adding each cluster's appearance to a
 * reference cache and grouping the resulting ids by a nullable tag. New clusters start in the
 * null-tag set. When enabled, the Dart side is asked over the method channel for a tag, and its
 * reply moves the id and applies the icon and style stored for that tag. Icon changes for a tag
 * are remembered and applied to clusters already under it.
 */
package unnamed

import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.plugin.common.MethodChannel

internal class PlacemarkClusterManager(
    mapObjectCollection: MapObjectCollection,
    private val methodChannel: MethodChannel,
    private val cache: ReferencesCache,
    private val useOnClusterAdded: Boolean
) : ClusterListener, ClusterTapListener {
    /**
     * Keys are tags, with null holding clusters not yet tagged; values are cache ids of cluster
     * appearances.
     */
    private val tagsToIds = mutableMapOf<String?, MutableSet<String>>()
    /**
     * Kept even for tags that have no clusters yet, so clusters tagged later still get the icon.
     */
    private val iconsByTag = mutableMapOf<String?, Pair<ImageProvider?, IconStyle?>>()
    /**
     * Registers this manager as the collection's cluster listener.
     */
    private val clusterCollection: ClusterizedPlacemarkCollection =
        mapObjectCollection.addClusterizedPlacemarkCollection(this)
    private var stopped = false

    private fun removeAllObjects() {
        tagsToIds.values.forEach { ids ->
            ids.forEach {
                cache.removeReference(it, ReferenceType.MAP_OBJECT)
            }
        }
        untaggedIds.clear()
        tagsToIds.clear()
    }

    /**
     * Reading this inserts an empty null-tag set if none exists.
     */
    private val untaggedIds: MutableSet<String>
        get() = tagsToIds.getOrPut(null) { mutableSetOf() }

    fun setTagIcon(tag: String?, icon: ImageProvider?, style: IconStyle?) {
        val ids = tagsToIds[tag]
        iconsByTag[tag] = Pair(icon, style)
        // A null icon is stored but leaves existing placemarks unchanged.
        if (ids != null && icon != null) {
            ids.forEach { id ->
                val placemark = cache.getReference(id, ReferenceType.MAP_OBJECT) as PlacemarkMapObject?
                if (style == null) {
                    placemark?.setIcon(icon)
                } else {
                    placemark?.setIcon(icon, style)
                }
            }
        }
    }

    fun setTagStyle(tag: String?, style: IconStyle) {
        val ids = tagsToIds[tag]
        // Keeps the tag's previous icon; with no icon stored, only the style is remembered.
        val newItem = Pair(iconsByTag[tag]?.first, style)
        iconsByTag[tag] = newItem
        if (ids != null) {
            iconsByTag[tag]?.first?.let { icon ->
                ids.forEach { id ->
                    (cache.getReference(id, ReferenceType.MAP_OBJECT) as PlacemarkMapObject?)
                        ?.setIcon(icon, style)
                }
            }
        }
    }

    fun clear() {
        removeAllObjects()
        clusterCollection.clear()
    }

    /**
     * Old cluster ids are removed from the cache before reclustering.
     */
    fun clusterPlacemarks(clusterRadius: Double, minZoom: Int) {
        removeAllObjects()
        clusterCollection.clusterPlacemarks(clusterRadius, minZoom)
    }

    fun reset() {
        // No method here sets this back to false, so after a reset every later cluster is ignored.
        stopped = true
        clear()
        iconsByTag.clear()
        tagsToIds.clear()
    }

    fun getClusterCollection(): ClusterizedPlacemarkCollection {
        return clusterCollection
    }

    fun hasIcon(tag: String?): Boolean {
        return iconsByTag[tag]?.first != null
    }

    override fun onClusterAdded(cluster: Cluster) {
        if (stopped) {
            return
        }
        val id = cache.addReference(ReferenceType.MAP_OBJECT, cluster.appearance)
        cluster.appearance.userData = id
        // Captures the current set object: if removeAllObjects clears it before the reply arrives,
        // the remove below returns false and the stale reply is dropped.
        val unTaggedIds = untaggedIds
        cluster.addClusterTapListener(this)
        unTaggedIds.add(id)
        if (useOnClusterAdded) {
            methodChannel.invokeMethod("onClusterAdded", clusterToMap(cluster), object : MethodChannel.Result {
                override fun success(result: Any?) {
                    // A non-String reply is ignored; a null reply files the id back under the null
                    // tag.
                    if (result != null && result !is String)
                        return
                    val tag = result as String?
                    val noTagPlacemarks = unTaggedIds.remove(id)
                    if (!noTagPlacemarks || !cluster.isValid)
                        return
                    tagsToIds.getOrPut(tag) { mutableSetOf() }.add(id)
                    val data = iconsByTag[tag] ?: return
                    val image = data.first ?: return
                    val style = data.second
                    if (style == null) {
                        cluster.appearance.setIcon(image)
                    } else {
                        cluster.appearance.setIcon(image, style)
                    }
                }

                // Errors leave the cluster untagged, with its default appearance.
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}

                override fun notImplemented() {}
            })
        }
    }

    override fun onClusterTap(cluster: Cluster): Boolean {
        methodChannel.invokeMethod("onClusterTap", clusterToMap(cluster))
        return true
    }
}
