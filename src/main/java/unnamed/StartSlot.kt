/*
 * Sealed choice of what fills a leading slot: nothing, an avatar with style, optional status and a
 * size defaulting to M24, a tinted icon painter, an icon on a coloured tile, emoji text, a custom
 * composable clipped by a rounding, or a bare status. Each variant is plain data apart from Image,
 * which carries composable content.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import com.yx360.design.compose.atoms.DsAvatar

sealed interface StartSlot {
    data object None : StartSlot

    data class Avatar(
        val avatar: AvatarState,
        val style: Background,
        val status: DsTopBarStatus? = null,
        val size: DsAvatar.Size = DsAvatar.Size.M24
    ) : StartSlot

    data class Icon(
        val painter: Painter,
        val contentDescription: String? = null,
        val tint: Color? = null
    ) : StartSlot

    data class IconTile(
        val painter: Painter,
        val backgroundColor: Color,
        val iconTint: Color? = null,
        val contentDescription: String? = null
    ) : StartSlot

    data class Emoji(val value: String) : StartSlot

    data class Image(
        val rounding: Dp,
        val content: @Composable () -> Unit
    ) : StartSlot

    data class Status(val status: DsTopBarStatus) : StartSlot

    companion object {
        /**
         * Composable because rememberVectorPainter must run in composition; it turns an
         * ImageVector into the Icon data class, keeping the same painter across recompositions.
         */
        @Composable
        fun Icon(
            image: ImageVector,
            contentDescription: String? = null,
            tint: Color? = null
        ): Icon {
            val painter = rememberVectorPainter(image)
            return Icon(painter = painter, contentDescription = contentDescription, tint = tint)
        }
    }
}
