package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.ViewConfiguration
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
    private var downX = 0f
    private var downY = 0f
    private var isTap = false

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
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y; isTap = event.pointerCount == 1 }
            MotionEvent.ACTION_POINTER_DOWN -> isTap = false
            MotionEvent.ACTION_MOVE -> if (movedFromDown(event)) isTap = false
        }
        if (event.actionMasked == MotionEvent.ACTION_UP && isTap && !movedFromDown(event)) {
            mapWindow.screenToWorld(com.yandex.mapkit.ScreenPoint(event.x, event.y))?.let {
                mapWindow.map.tap(it, event.eventTime - event.downTime > 500)
            }
        }
    }

    private fun movedFromDown(event: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        val dx = event.x - downX
        val dy = event.y - downY
        return dx * dx + dy * dy > slop * slop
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
