/*
 * Draws the onDraw lambda first and the content afterwards, so onDraw's output lies behind the
 * content; onDraw is mutable.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.graphics.drawscope.DrawScope

import androidx.compose.ui.Modifier

class DrawBehindNode(
    var onDraw: DrawScope.() -> Unit
) : Modifier.Node(), DrawModifierNode {
    override fun ContentDrawScope.draw() {
        onDraw()
        drawContent()
    }
}
