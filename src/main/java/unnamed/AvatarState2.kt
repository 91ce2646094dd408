/*
 * Three avatar display states: an image, initials with an optional color, or a placeholder.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

sealed class AvatarState2 {
    data class Image(val avatar: Painter) : AvatarState2()
    data class OnlyName(val initials: String, val color: Color?) : AvatarState2()
    data object Placeholder : AvatarState2()
}
