/*
 * A LayerContainer whose dispatchDraw override has an empty body.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas

class EmptyDrawView(context: Context) : LayerContainer(context) {
    // Children are never drawn.
    override fun dispatchDraw(canvas: Canvas) {
    }
}
