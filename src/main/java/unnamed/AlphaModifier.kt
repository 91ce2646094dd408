/*
 * Applies alpha through a clipping graphics layer, and skips the layer when alpha is exactly 1.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

internal fun Modifier.withAlpha(
    alpha: Float
): Modifier {
    return if (alpha == 1f) {
        this
    } else {
        this.graphicsLayer(alpha = alpha, clip = true)
    }
}
