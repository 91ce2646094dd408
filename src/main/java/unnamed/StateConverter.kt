/*
 * Copies a MutableRect's four edges into an immutable Compose Rect in left, top, right, bottom
 * order.
 */
package unnamed

import androidx.compose.ui.geometry.Rect

class StateConverter private constructor() {

    companion object {
        fun convert(rect: MutableRect): Rect {
            return Rect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom())
        }
    }
}
