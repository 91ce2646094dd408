/*
 * Supplies a finite IntSize animation spec between two sizes given as Long values and reports
 * whether an animation is running.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

interface SizeAnimationSource {
    val isAnimating: Boolean

    fun createSizeAnimation(initialSize: Long, targetSize: Long): FiniteAnimationSpec<IntSize>
}
