package unnamed

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Reports an unspecified size and draws nothing; there is one shared instance.
 */
object EmptyPainter : Painter() {
    override val k: Long
        get() = Size2.unspecified.packedValue
    override fun DrawScope.m() = Unit
}
