/*
 * Content holder that receives Compose pointer events for each pass along with bounds as a Long.
 * By default it neither intercepts out-of-bounds child events nor shares input, and reset and
 * detach only cancel input.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

interface PointerInputHandler2 : ContentHolder {

	fun handlePointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long)

	val interceptOutOfBoundsChildEvents: Boolean
		get() = false

	val sharesPointerInput: Boolean
		get() = false

	fun cancelPointerInput()

	fun resetPointerInput() {
		cancelPointerInput()
	}

	fun detach() {
		cancelPointerInput()
	}

}
