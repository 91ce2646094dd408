/*
 * Maps a profile account item to the design-system slider item during composition. An avatar item
 * carries over its uid, style and description, and turns its avatar model into image, initials or
 * empty avatar data. An image avatar's url may first be replaced through the mapper taken from the
 * composition local. The result is then painted by a url painter that gets the vector placeholder
 * for both of its placeholder slots. The add-account item becomes the empty slider item.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.yx360.profile.ui.LocalAvatarUrlMapper
import com.yx360.profile.ui.models.AccountItem
import com.yx360.profile.ui.models.AvatarModel

/**
 * A composable lambda, so the placeholder painter is remembered in the composition of whichever
 * painter invokes it.
 */
private val avatarPlaceholderProvider: @Composable () -> VectorPainter = {
    rememberVectorPainter(DsTheme.icons.avatarPlaceholder)
}

@Composable
internal fun AccountItem.toDsAccountSliderItem(): AccountSliderItem = when (this) {
    is AccountItem.AvatarItem -> {
        val dsUid: DsAccountUid = uid.toDsModel()
        val background: Background = style
        val description: String? = contentDescription
        val avatarState: DsAvatarData = when (val avatar = avatarModel) {
            is AvatarModel.Image -> {
                val avatarUrl: String = avatar.avatarUrl
                val avatarUrlMapper: AvatarUrlMapper? = LocalAvatarUrlMapper.current
                // The mapper may replace the url with another image model; the url is used otherwise.
                val model: Any = remember(uid, avatarUrl) {
                    avatarUrlMapper?.resolveAvatar(uid, avatarUrl) ?: avatarUrl
                }
                DsAvatarData.Image(
                    rememberUrlPainter(model, avatarPlaceholderProvider, avatarPlaceholderProvider)
                )
            }
            is AvatarModel.OnlyName -> DsAvatarData.Initials(avatar.initials, avatar.color)
            AvatarModel.Placeholder -> DsAvatarData.Empty
        }
        AccountSliderItem.AccountSliderItemData(dsUid, background, avatarState, description)
    }
    // This branch is matched by equality rather than by type, as is the placeholder avatar above.
    AccountItem.AddAccountItem -> AccountSliderItem.EmptyAccountSliderItem
}
