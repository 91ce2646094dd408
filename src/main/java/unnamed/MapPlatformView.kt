/*
 * Hosts a map as a Flutter platform view by drawing it into a Flutter surface texture. initialize
 * must be called once before any other member, because it fills the lateinit texture entry and
 * MapTexture. It also attaches the surface, registers with the lifecycle hub and returns the
 * texture id. Touch, size, start and stop calls are forwarded to MapTexture. release frees the map
 * and the texture, then unregisters, and dispose goes through release.
 */
package unnamed

import android.view.MotionEvent
import com.yandex.mapkit.map.MapWindow
import io.flutter.plugin.platform.PlatformView
import io.flutter.view.TextureRegistry
import android.view.View
import io.flutter.embedding.engine.plugins.FlutterPlugin

class MapPlatformView(
    private val binding: FlutterPlugin.FlutterPluginBinding,
    private val lifecycle: LifecycleHub,
) : MapViewHost, ViewLifecycleHandler, PlatformView {
    private lateinit var surfaceTextureEntry: TextureRegistry.SurfaceTextureEntry
    private lateinit var mapTexture: MapTexture

    override fun onTouchEvent(event: MotionEvent) {
        mapTexture.onTouchEvent(event)
    }

    fun initialize(width: Int, height: Int, initCallback: (Long) -> Unit): Long {
        // A second call fails with IllegalStateException instead of creating a second texture.
        check(!::surfaceTextureEntry.isInitialized) { "already initialized" }
        surfaceTextureEntry = binding.textureRegistry.createSurfaceTexture()
        // The texture id is reported to the caller only once
        var initCallbackCalled = false
        // The MapTexture callback can fire many times. The captured flag makes sure that
        // initCallback receives the texture id only on the first call.
        mapTexture = MapTexture(binding.applicationContext, width, height) {
            if (!initCallbackCalled) {
                initCallbackCalled = true
                initCallback(surfaceTextureEntry.id())
            }
        }
        mapTexture.attachSurface(surfaceTextureEntry.surfaceTexture(), width, height)
        lifecycle.register(this)
        return surfaceTextureEntry.id()
    }

    fun resize(width: Int, height: Int) {
        // Both the texture buffer and the map are resized, so the rendered frame keeps matching
        // the surface dimensions.
        surfaceTextureEntry.surfaceTexture().setDefaultBufferSize(width, height)
        mapTexture.setSize(width, height)
    }

    override val mapWindow: MapWindow
        get() = mapTexture.mapWindow

    override fun onStart() {
        mapTexture.onStart()
    }

    override fun onStop() {
        mapTexture.onStop()
    }

    /**
     * The order is map first, then the texture it draws into, then lifecycle unregistration, so
     * that no further onStart or onStop reaches the released map.
     */
    override fun release() {
        mapTexture.release()
        surfaceTextureEntry.release()
        lifecycle.unregister(this)
    }

    /** The view Flutter shows; the map itself is drawn into the texture. */
    override fun getView(): View = View(binding.applicationContext)

    /**
     * Flutter's dispose uses the same teardown as release.
     */
    override fun dispose() = release()
}
