/*
 * Flutter platform-view factory that creates a MapPlatformView for each request, sharing the
 * plugin binding and lifecycle hub, and hands it to the holder before returning it.
 */
package unnamed

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class PlatformMapViewFactory(
    private val binding: FlutterPlugin.FlutterPluginBinding,
    private val mapWrapperHolder: TypedHolder,
    private val lifecycle: LifecycleHub,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, id: Int, creationParams: Any?): PlatformView {
        // A null context throws IllegalStateException; the id and creation params go unused.
        checkNotNull(context)
        val mapView = MapPlatformView(binding, lifecycle)
        mapWrapperHolder.set(mapView)
        return mapView
    }
}
