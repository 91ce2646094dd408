/*
 * Builds Android Intents for phone sign-in, account login and new-account creation by putting
 * together argument objects and passing them to passportWrapper. Each method reads the auth theme
 * fresh from authThemeProvider on every call. The login and new-account paths also take the
 * account filter, while the phone path takes the auth UID from registrationController. No state is
 * kept between calls.
 */
package unnamed

import android.content.Intent
import com.yandex.messaging.auth.AuthTheme
import com.yandex.messaging.internal.auth.RegistrationController

class AuthIntentFactory(
    private val authThemeProvider: AuthThemeProvider,
    private val registrationController: RegistrationController,
    private val passportWrapper: CookieStoreProvider,
    private val authAccountFilterProvider: AuthAccountFilterProvider
) {

    fun createPhoneAuthIntent(phoneNumber: String?): Intent {
        val authUid = registrationController.authUid
        val authTheme: AuthTheme = authThemeProvider.getAuthTheme()
        // phoneNumber is passed through unchanged, so a null number still produces an intent.
        val phoneAuthArgs = PhoneAuthArgs(authUid = authUid, authTheme = authTheme, phone = phoneNumber)
        return passportWrapper.getPhoneAuthIntent(phoneAuthArgs)
    }

    fun createAuthIntent(source: String?): Intent {
        val authLoginParamsFilter = getAccountFilter()
        val authTheme: AuthTheme = authThemeProvider.getAuthTheme()
        val authLoginParams =
            AuthLoginParams(filter = authLoginParamsFilter, theme = authTheme, source = source)
        return passportWrapper.getLoginIntent(authLoginParams)
    }

    /**
     * Both login builders call this, so they always use the same filter as any outside caller that
     * reads it.
     */
    fun getAccountFilter() = authAccountFilterProvider.getAccountFilter()

    fun createNewAccountIntent(source: String?): Intent {
        val authLoginParamsFilter = getAccountFilter()
        val authTheme: AuthTheme = authThemeProvider.getAuthTheme()
        val authLoginParams =
            AuthLoginParams(
                filter = authLoginParamsFilter,
                theme = authTheme,
                visualProperties = AuthOptions(needNewAccount = true),
                source = source
            )
        return passportWrapper.getLoginIntent(authLoginParams)
    }
}
