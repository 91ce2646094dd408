package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

/**
 * Adds a remembered [Rp2] built from the given arguments when [enabled] is true.
 */
@Composable
internal fun Modifier.lazyLayoutBeyondBoundsModifier(
    state: Tp2,
    beyondBoundsInfo: Qp2,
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
        // Any change to one of these five keys builds a new Rp2; while disabled, nothing is
        // remembered.
        Rp2(
            state,
            beyondBoundsInfo,
            reverseLayout,
            layoutDirection,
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
