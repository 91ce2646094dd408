/*
 * Wraps an icon source, which is a drawable resource, an ImageVector or a ready Painter, each with
 * an optional tint passed up as colorTint. asPainterResource turns any of them into a Painter for
 * drawing.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

public sealed class IconResource(
    val colorTint: Color?,
) {

    data class Resource(
        val resource: DrawableResource,
        val tint: Color?,
    ) : IconResource(colorTint = tint)

    data class ImageVectorRes(
        val imageVector: ImageVector,
        val tint: Color? = null,
    ) : IconResource(tint)

    data class PainterR(
        val painter: Painter,
        val tint: Color?,
    ) : IconResource(tint)

    companion object {

        /**
         * Must be composable because painterResource and rememberVectorPainter are; the when
         * covers every sealed subclass, and the tint is not applied here.
         */
        @Composable
        fun IconResource.asPainterResource(): Painter = when (this) {
            is Resource -> painterResource(resource)
            is ImageVectorRes -> rememberVectorPainter(imageVector)
            is PainterR -> painter
        }
    }
}
