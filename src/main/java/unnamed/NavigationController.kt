package unnamed

import com.yandex.mapkit.navigation.transport.Navigation
import com.yandex.mapkit.navigation.transport.layer.NavigationLayer

/**
 * Holds the navigation of one transport type and the layer that draws it; the per-type channels
 * read both once the type is set up.
 */
class NavigationController : LateInitHolder<Navigation>() {
    lateinit var layer: NavigationLayer

    val navigator: Navigation get() = getValue()

    val isReady: Boolean get() = hasValue() && ::layer.isInitialized

    fun transportLayer(): NavigationLayer = layer

    fun routeLayer(): NavigationLayer = layer
}
