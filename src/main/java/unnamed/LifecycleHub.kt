/*
 * Ties MapKit and a set of map view hosts to the Flutter activity. Attaching or reattaching starts
 * them once, and detaching stops them once. A host registered while started is started at once.
 */
package unnamed

import com.yandex.mapkit.MapKitFactory
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * The map plugin's one activity hub: it tracks the attached activity and starts and stops MapKit
 * and the registered map views with it.
 */
class LifecycleHub : ActivityAware {
    private val hosts = LinkedHashSet<MapViewHost>()
    var activityBinding: ActivityPluginBinding? = null
        private set

    val isStarted: Boolean get() = activityBinding != null

    fun register(host: MapViewHost) {
        hosts.add(host)
        if (isStarted) host.onStart()
    }

    fun unregister(host: MapViewHost) {
        hosts.remove(host)
    }

    private fun start(binding: ActivityPluginBinding) {
        // Read before the binding is replaced, so a second attach without a detach only swaps the
        // binding and context and starts nothing twice.
        val wasStarted = isStarted
        activityBinding = binding
        PermissionChecker.instance.context = binding.activity.applicationContext
        if (!wasStarted) {
            MapKitFactory.getInstance().onStart()
            hosts.toList().forEach { it.onStart() }
        }
    }

    private fun stop() {
        if (!isStarted) return
        activityBinding = null
        // Hosts stop before MapKit does, the reverse of the start order; iterating a copy lets a
        // host unregister during its own callback.
        hosts.toList().forEach { it.onStop() }
        MapKitFactory.getInstance().onStop()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) = start(binding)

    override fun onDetachedFromActivityForConfigChanges() = stop()

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = start(binding)

    override fun onDetachedFromActivity() = stop()
}
