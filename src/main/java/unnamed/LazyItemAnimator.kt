/*
 * Implements LazyItemScope's animateItem by attaching Compose's lazy-layout item animation
 * element, and stores an item width and height in snapshot-backed int state. Subclasses supply the
 * remaining LazyItemScope members. setSize overwrites both values at once.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

abstract class LazyItemAnimator : LazyItemScope {
    // Item size as last passed to [setSize]; starts at Int.MAX_VALUE.
    private val widthAnimation: MutableIntState = mutableIntStateOf(Int.MAX_VALUE)
    private val heightAnimation: MutableIntState = mutableIntStateOf(Int.MAX_VALUE)

    override fun Modifier.animateItem(
        fadeInSpec:
        FiniteAnimationSpec<Float>?,
        placementSpec:
        FiniteAnimationSpec<IntOffset>?,
        fadeOutSpec:
        FiniteAnimationSpec<Float>?
    ): Modifier {
        // When all three specs are null, no element is added and the modifier comes back
        // unchanged.
        return if (fadeInSpec == null && placementSpec == null && fadeOutSpec == null) this
        else this then LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec)
    }

    fun setSize(width: Int, height: Int) {
        widthAnimation.intValue = width
        heightAnimation.intValue = height
    }
}
