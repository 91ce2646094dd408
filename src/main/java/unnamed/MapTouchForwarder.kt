package unnamed

import android.view.MotionEvent
import com.yandex.mapkit.map.MapWindow

/**
 * Hands the touches of one map window to a listener; attaching to another window replaces the
 * first.
 */
object MapTouchForwarder {
    var mapWindow: MapWindow? = null
        private set
    private var listener: ((MotionEvent) -> Unit)? = null

    fun attach(mapWindow: MapWindow, listener: (MotionEvent) -> Unit) {
        this.mapWindow = mapWindow
        this.listener = listener
    }

    fun detach() {
        mapWindow = null
        listener = null
    }

    /** A touch on the attached window; dropped when nothing is attached. */
    fun forward(event: MotionEvent) {
        listener?.invoke(event)
    }
}
