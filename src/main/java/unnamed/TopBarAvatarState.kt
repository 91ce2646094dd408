/*
 * Models a closed set of top bar avatar states. The avatar can be empty, an icon, image or file
 * painter, a status alone, or a loaded avatar with a background style and an optional status.
 * Every variant overrides toString with a short label. The data classes take their equality from
 * their fields.
 */
package unnamed

import androidx.compose.ui.graphics.painter.Painter

internal sealed class TopBarAvatarState {
    object NoneState : TopBarAvatarState() {
        override fun toString(): String = "None"

        /**
         * Equality goes by type, so any NoneState instance counts as equal to this one, which
         * matches its constant hashCode.
         */
        override fun equals(other: Any?): Boolean = this === other || other is NoneState

        override fun hashCode(): Int = 157226259
    }
    data class IconState(val painter: Painter) : TopBarAvatarState() {
        override fun toString(): String = "Icon(painter=$painter)"
    }
    data class ImageState(val painter: Painter) : TopBarAvatarState() {
        override fun toString(): String = "Image(painter=$painter)"
    }
    data class FileState(val painter: Painter) : TopBarAvatarState() {
        override fun toString(): String = "File(painter=$painter)"
    }
    data class StatusState(val status: DsTopBarStatus) : TopBarAvatarState() {
        override fun toString(): String = "Status(value=$status)"
    }
    data class LoadedAvatar(
        val avatar: AvatarState,
        val style: Background,
        val status: DsTopBarStatus?
    ) : TopBarAvatarState() {
        override fun toString(): String = "Avatar(avatar=$avatar, style=$style, status=$status)"
    }
}
