/*
 * Scales composables through a graphics layer, adding no layer when both factors are exactly 1.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

public fun Modifier.scale(scale: Float): Modifier =
    scaleXY(scale, scale)

public fun Modifier.scaleXY(
    scaleX: Float,
    scaleY: Float
): Modifier =
    if (scaleX == 1.0f && scaleY == 1.0f) {
        // An identity scale returns this modifier unchanged.
        this
    } else {
        graphicsLayer(scaleX = scaleX, scaleY = scaleY)
    }
