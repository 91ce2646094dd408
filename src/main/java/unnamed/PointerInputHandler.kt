/*
 * Base for handlers that receive Compose pointer events for a layout node; interception stays off
 * unless a subclass overrides isInterceptingEnabled.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

internal abstract class PointerInputHandler {

    var node: LayoutCoordinates? = null

    open fun isInterceptingEnabled(): Boolean = false

    abstract fun shouldConsume(): Boolean
    abstract fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long)
    abstract fun reset()
}
