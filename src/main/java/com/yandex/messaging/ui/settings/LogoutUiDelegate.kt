package com.yandex.messaging.ui.settings

import com.yandex.messaging.auth.CurrentAuthUidProvider
import unnamed.AuthListener
import unnamed.AuthThemeProvider
import unnamed.LogoutManager
import unnamed.UidListener

class LogoutUiDelegate(
    private val logoutLauncher: AuthListener?,
    private val logoutController: LogoutManager,
    private val accountProvider: UidListener?,
    private val authUidProvider: CurrentAuthUidProvider,
    private val authThemeProvider: AuthThemeProvider
) {
    suspend fun showLogoutUI() {
        // Without a current auth uid this returns and nothing happens.
        val uid = authUidProvider.getAuthUid() ?: return

        // Such environments are logged out directly, without showing the logout UI.
        if (uid.environment.supportsSilentLogout()) {
            // The listener is reset (no uid) before the forced logout. When logoutLauncher is null,
            // environments without silent logout show nothing.
            accountProvider?.onReset()
            logoutController.forceLogout()
        } else {
            logoutLauncher?.logout(uid, authThemeProvider.getAuthTheme())
        }
    }
}
