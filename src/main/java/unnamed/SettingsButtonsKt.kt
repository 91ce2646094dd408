/*
 * Builds the invite-link settings block. It yields one button with id InviteLink and a share icon
 * when showInviteLinkButton is set, and an empty list otherwise.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yango.driver.beta.R

/**
 * Marked Composable because stringResource needs a composition to resolve the title.
 */
@Composable
internal fun createInviteLinkBlock(settingsState: SettingsScreenUiState): List<ButtonModel> {

    return buildList {
        if (settingsState.showInviteLinkButton) {
            add(
                ButtonModel(
                    id = "InviteLink",
                    title = stringResource(id = R.string.invite_via_liveCall),
                    icon = IconResource.ImageVectorRes(ShareIcons.shareIosOutlineMdRegular(IconGroup)),
                )
            )
        }
    }
}
