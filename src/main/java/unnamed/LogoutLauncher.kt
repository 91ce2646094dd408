/*
 * Handles logout requests by launching an activity result contract with logout properties built
 * from the account uid and the theme.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher
import com.yandex.messaging.auth.AuthTheme
import com.yandex.passport.internal.properties.LogoutProperties

class LogoutLauncher(
    private val activityResultLauncher: ActivityResultLauncher<LogoutProperties>
): AuthListener {
    override fun logout(authUid: AuthUid, authTheme: AuthTheme) {
        activityResultLauncher.launch(
            LogoutProperties.fromProperties(
                LogoutProperties.LogoutPropertiesBuilder().copyFrom(null).apply {
                    // Fresh properties are built on each call: device logout is always allowed,
                    // the source is fixed, and the theme is mapped to its passport form.
                    uid = authUid.toApiModel()
                    canLogoutOnDevice = true
                    source = "messenger"
                    theme = authTheme.toPassportTheme()
                }
            )
        )
    }
}
