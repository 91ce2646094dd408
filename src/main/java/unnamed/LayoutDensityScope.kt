/*
 * Density scope whose font scale, density, packed size and layout direction are read live from a
 * swappable LayoutContext that starts as DefaultDensityScope.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class LayoutDensityScope : Density {

    override val fontScale: Float
        get() = densityProvider.density.fontScale

    val packedSize: Long
        get() = densityProvider.constraints

    override val density: Float
        get() = densityProvider.density.density

    val layoutDirection: LayoutDirection
        get() = densityProvider.layoutDirection

    var node: ConfigBlockHolder? = null
    var scope: ContentDrawScope? = null

    internal var contentLambda: (() -> GraphicsLayerHolder)? = null
    internal var densityProvider: LayoutContext = DefaultDensityScope

    /**
     * Wraps the draw block in a holder and stores it as the current node, replacing any earlier
     * node.
     */
    fun createNode(block: ContentDrawScope.() -> Unit) = ConfigBlockHolder(block).also { node = it }
}
