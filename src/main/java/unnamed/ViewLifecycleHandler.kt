/*
 * Exposes a map window, takes touch events and can be released.
 */
package unnamed

import android.view.MotionEvent
import com.yandex.mapkit.map.MapWindow

interface ViewLifecycleHandler {
    val mapWindow: MapWindow

    fun onTouchEvent(event: MotionEvent)
    fun release()
}
