package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yango.driver.beta.R

/**
 * The settings screen's account entries: log in while the user may sign in, the invite link while it is
 * offered. Runs inside composition (it reads string resources).
 */
@Composable
internal fun createAccountInfo(settingsState: SettingsScreenUiState): List<ButtonModel> = buildList {
    if (settingsState.showLoginButton) {
        add(ButtonModel(id = "Login", title = stringResource(id = R.string.settings_items_login), icon = IconResource.ImageVectorRes(IconGroup.yaIdOutlineMdRegular)))
    }
    if (settingsState.showInviteLinkButton) {
        add(ButtonModel(id = "InviteLink", title = stringResource(id = R.string.settings_items_invite_link), icon = IconResource.ImageVectorRes(IconGroup.LinkOutlineMdRegular)))
    }
}

/**
 * The settings screen's last entries, in display order: the support chat, help (always), about the app,
 * the debug panel and log out, each while the state shows it.
 */
@Composable
internal fun createBottomButtons(settingsState: SettingsScreenUiState): List<ButtonModel> = buildList {
    if (settingsState.showSupportChatButton) {
        add(ButtonModel(id = "SupportChat", title = stringResource(id = settingsState.supportChatButtonTextRes), icon = IconResource.ImageVectorRes(IconGroup.questionMarkMedium)))
    }
    add(ButtonModel(id = "Help", title = stringResource(id = R.string.settings_items_help), icon = IconResource.ImageVectorRes(IconGroup.questionMarkMedium)))
    if (settingsState.showAboutAppButton) {
        add(ButtonModel(id = "AboutApp", title = stringResource(id = R.string.settings_items_about_app), icon = IconResource.ImageVectorRes(IconGroup.questionMarkMedium)))
    }
    if (settingsState.showDebugPanelButton) {
        add(ButtonModel(id = "DebugPanel", title = stringResource(id = R.string.settings_items_debug_panel), icon = IconResource.ImageVectorRes(IconGroup.BugOutlineMdRegular)))
    }
    if (settingsState.showLogoutButton) {
        add(ButtonModel(id = "Logout", title = stringResource(id = R.string.settings_items_logout), icon = IconResource.ImageVectorRes(IconGroup.SignOutOutlineMd)))
    }
}
