/*
 * Action that runs against a Compose content draw scope, marked for DSL scoping.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScopeMarker

@DrawScopeMarker
interface ScopedAction {
    fun run(scope: ContentDrawScope)
}
