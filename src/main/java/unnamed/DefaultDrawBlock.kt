/*
 * Draw action that only draws the scope's own content and adds nothing around it.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal object DefaultDrawBlock : ScopedAction {

    override fun run(scope: ContentDrawScope) {
        scope.drawContent()
    }
}
