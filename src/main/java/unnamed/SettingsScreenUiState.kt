/*
 * Immutable state for the settings screen: visibility flags, compact-mode state and the support
 * chat label resource. Two derived flags are computed once, at construction.
 */
package unnamed

import androidx.annotation.StringRes

internal data class SettingsScreenUiState(
    val compactModeIsChecked: Boolean,
    val showFoldersSettings: Boolean,
    val showCompactModeButton: Boolean,
    val showPrivatePolicyButton: Boolean,
    val showLogoutButton: Boolean,
    val showAboutAppButton: Boolean,
    @StringRes val supportChatButtonTextRes: Int,
    val showSupportChatButton: Boolean,
    val showDebugPanelButton: Boolean,
    val showLoginButton: Boolean = false,
    val showInviteLinkButton: Boolean = false,
    val showGroupCallsButton: Boolean,
    val canShowSavedMessages: Boolean = false,
    val isAuthorizedUser: Boolean = false

) {
    /**
     * Saved messages show only when the user is authorized and the screen allows them. For
     * example, canShowSavedMessages true with isAuthorizedUser false gives false. These body
     * properties are left out of the data-class equals and toString, but copy recomputes them.
     */
    val isShowSavedMessages = isAuthorizedUser && canShowSavedMessages
    val isAuthorized = isAuthorizedUser
}
