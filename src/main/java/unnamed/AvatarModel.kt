/*
 * Describes what can fill a leading avatar slot: nothing, an emoji, custom composable content, a
 * painter icon, or a full avatar with style and status. toState maps each case one-to-one onto the
 * matching StartSlot case and copies its fields.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.yx360.design.compose.atoms.DsAvatar.Size

sealed interface AvatarModel {
    data object None : AvatarModel
    data class Emoji(val value: String) : AvatarModel
    data class Image(
        val rounding: Dp,
        val content: @Composable () -> Unit,
    ) : AvatarModel

    data class Icon(
        val painter: Painter,
        val contentDescription: String? = null,
        val tint: Color? = null,
    ) : AvatarModel

    data class Avatar(
        val avatar: AvatarState,
        val style: Background,
        val status: DsTopBarStatus?,
    ) : AvatarModel

    /**
     * The Avatar case always uses Size.M16, because AvatarModel carries no size of its own.
     */
    fun toState(): StartSlot = when (val model = this) {
        AvatarModel.None -> StartSlot.None
        is AvatarModel.Emoji -> StartSlot.Emoji(model.value)
        is AvatarModel.Image -> StartSlot.Image(model.rounding, model.content)
        is AvatarModel.Icon -> StartSlot.Icon(model.painter, model.contentDescription, model.tint)
        is AvatarModel.Avatar -> StartSlot.Avatar(
            model.avatar,
            model.style,
            model.status,
            Size.M16,
        )
    }
}
