package unnamed

import android.content.Context
import io.flutter.plugin.common.b

class PlatformMapViewFactory(
    private val mapWrapperHolder: TypedHolder,
    private val lifecycle: LifecycleHub,
) : lC3(b.a_4) {

    override fun create(context: Context?, id: Int, creationParams: Any?): kC3 {
        // checkNotNull throws if no context is given. Every created view is attached to the
        // holder.
        val mapView = MapPlatformView(checkNotNull(context), lifecycle)
        mapWrapperHolder.attach(mapView)
        return mapView
    }
}
