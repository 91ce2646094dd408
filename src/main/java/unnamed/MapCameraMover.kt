/*
 * Moves the current map camera and reports back through the caller's callback. That callback runs
 * when the move's callback fires, whatever completion flag it carries, and it runs again whenever
 * the returned Cancellable's remove is called. The map is looked up through the holder on every
 * access rather than stored.
 */
package unnamed

import com.yandex.mapkit.Animation
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Map

public class MapCameraMover(private val mapWrapperHolder: TypedHolder) {
    private val currentMap: Map
        get() = mapWrapperHolder.get().mapWindow.map

    public fun moveCamera(
        cameraPosition: CameraPosition,
        animation: Animation,
        callback: () -> Unit
    ): Cancellable {
        currentMap.move(cameraPosition, animation, Map.CameraCallback { _ ->
            callback.invoke()
        })
        return MapCameraMover.MoveCancellation(callback)
    }

    class MoveCancellation internal constructor(internal val callback: () -> Unit) : Cancellable {
        override fun remove() {
            callback.invoke()
        }
    }
}
