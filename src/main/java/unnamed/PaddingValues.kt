/*
 * Float padding on four sides, where only start and end depend on layout direction.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface PaddingValues {

    fun getStart(layoutDirection: LayoutDirection): Float

    fun getTop(): Float

    fun getEnd(layoutDirection: LayoutDirection): Float

    fun getBottom(): Float
}
