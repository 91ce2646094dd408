package unnamed

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Stores the block without running it; whoever holds it invokes it on a ContentDrawScope.
 */
class ConfigBlockHolder(
    val block: ContentDrawScope.() -> Unit
)
