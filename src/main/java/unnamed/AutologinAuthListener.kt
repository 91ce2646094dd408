/*
 * On each auth change it creates a new profile for the given uid, and for a null uid it first
 * disables auto-login.
 */
package unnamed

import com.yandex.messaging.profile.ProfileManager

internal class AutologinAuthListener(
    private val profileManager: ProfileManager,
    private val autologinAccountChooser: AutoLoginController
) : LogoutFactory {
    override fun onAuthChanged(authUid: AuthUid?) {
        if (authUid == null) {
            autologinAccountChooser.disableAutoLogin()
        }
        // This runs for a null uid too, after auto-login has been disabled.
        profileManager.createNewProfile(authUid)
    }
}
