/*
 * Adds a shadow to a Compose element through a graphics layer. When there is no elevation and no
 * clipping, it returns the modifier unchanged and adds no layer.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * clip defaults to true only for positive elevation. Passing clip = true with zero elevation still
 * adds a layer that clips to the shape.
 */
fun Modifier.shadow(
    elevation: Dp,
    shape: Shape = RectangleShape,
    clip: Boolean = elevation > 0.dp,
    ambientColor: Color = DefaultShadowColor,
    spotColor: Color = DefaultShadowColor,
): Modifier = if (elevation > 0.dp || clip) {
    this.graphicsLayer {
        // Converted to pixels inside the layer block, where density is available.
        shadowElevation = elevation.toPx()
        this.shape = shape
        this.clip = clip
        ambientShadowColor = ambientColor
        spotShadowColor = spotColor
    }
} else {
    this
}
