/*
 * Models what an avatar shows: a default look, a painter image, or a name with optional uid and
 * colors.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

sealed class AvatarState {

    data object Default : AvatarState()

    data class Image(
        val avatar: Painter
    ) : AvatarState()

    data class OnlyName(
        val name: String,
        val uid: Long? = null,
        val color: Color? = null,
        val textColor: Color? = null
    ) : AvatarState()
}
