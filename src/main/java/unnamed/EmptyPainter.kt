/*
 * Painter that draws nothing and reports an unspecified intrinsic size, so it imposes no preferred
 * dimensions.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.drawscope.DrawScope

object EmptyPainter : Painter() {
    override val intrinsicSize: Size
        get() = Size.Unspecified
    override fun DrawScope.onDraw() = Unit
}
