package unnamed

import com.yandex.messaging.auth.AuthTheme
import com.yandex.passport.api.G
import com.yandex.passport.internal.properties.LogoutProperties

class LogoutLauncher(
    private val activityResultLauncher: ActivityLauncher<G>
): AuthListener {
    override fun logout(authUid: AuthUid, authTheme: AuthTheme) {
        // Each logout starts a new launch. The uid and theme are first converted to the passport
        // API types.
        activityResultLauncher.launch(
            LogoutProperties.h.b(
                LogoutProperties.a().k(null).apply {
                    a(authUid.toApiModel())
                    i(true)
                    h("messenger")
                    d(authTheme.toPassportTheme())
                }
            )
        )
    }
}
