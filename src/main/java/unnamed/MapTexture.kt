package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import com.yandex.mapkit.map.MapWindow

/**
 * A map window drawn into a Flutter texture. [onFrame] runs when the texture surface is attached,
 * which is when the first frame can be shown.
 */
class MapTexture(
    private val context: Context,
    width: Int,
    height: Int,
    private val onFrame: () -> Unit = {},

) {
    val mapWindow: MapWindow = MapWindow(width, height)
    private var surface: SurfaceTexture? = null
    var started: Boolean = false
        private set

    fun attachSurface(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        surface = surfaceTexture
        setSize(width, height)
        onFrame()
    }

    fun setSize(width: Int, height: Int) {
        mapWindow.resize(width, height)
    }

    /** A single-pointer tap (down and up at one place) goes to the map's input listeners. */
    fun onTouchEvent(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            mapWindow.screenToWorld(com.yandex.mapkit.ScreenPoint(event.x, event.y))?.let {
                mapWindow.map.tap(it, event.eventTime - event.downTime > 500)
            }
        }
    }

    fun onStart() {
        started = true
    }

    fun onStop() {
        started = false
    }

    fun release() {
        started = false
        surface = null
    }
}
