package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Composable because stringResource needs a composition; the list is empty when the invite link
 * button is hidden.
 */
@Composable
internal fun createInviteLinkBlock(settingsState: SettingsScreenUiState): List<ButtonModel> {

    return buildList {
        if (settingsState.isShowInviteLinkButton) {
            add(
                ButtonModel(
                    key = "InviteLink",
                    title = stringResource(id = R.string.invite_via_liveCall),
                    iconResource = IconResource.ImageVectorResource(Icons.Shareios24.shareIosOutlineMdRegular),
                    showArrow = false
                )
            )
        }
    }
}
