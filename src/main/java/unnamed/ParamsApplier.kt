package unnamed

import androidx.compose.ui.draw.DrawModifier

/**
 * A DrawModifier whose apply also acts on a LayoutContext.
 */
interface ParamsApplier : DrawModifier {
    fun apply(layoutContext: LayoutContext)
}
