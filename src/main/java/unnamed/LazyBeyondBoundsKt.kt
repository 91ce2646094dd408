@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierElement
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

/**
 * Adds a remembered [LazyLayoutBeyondBoundsModifierElement] built from the given arguments when [enabled] is true.
 */
@Composable
internal fun Modifier.lazyLayoutBeyondBoundsModifier(
    state: LazyLayoutBeyondBoundsState,
    beyondBoundsInfo: LazyLayoutBeyondBoundsInfo,
    reverseLayout: Boolean,
    layoutDirection: LayoutDirection,
    orientation: Orientation,
    enabled: Boolean
): Modifier = if (!enabled) this else this.then(
    remember(
        state,
        beyondBoundsInfo,
        reverseLayout,
        layoutDirection,
        orientation
    ) {
        // Any change to one of these five keys builds a new element; while disabled, nothing is
        // remembered. The element's node reads the layout direction itself.
        LazyLayoutBeyondBoundsModifierElement(
            state,
            beyondBoundsInfo,
            reverseLayout,
            orientation
        )
    }
)

/**
 * Always throws. The Nothing return type lets it stand in any expression.
 */
private fun fail(): Nothing = throw IllegalStateException(
    "Lazy list does not support beyond bounds layout for the specified direction"
)
