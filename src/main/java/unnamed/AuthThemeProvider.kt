package unnamed

import com.yandex.messaging.auth.AuthTheme

/** The theme the sign-in screens use. */
interface AuthThemeProvider {
    fun getAuthTheme(): AuthTheme
}
