package unnamed

import android.content.Intent

/** The sign-in service's intents, as the messenger's screens start them. */
interface CookieStoreProvider {
    fun getPhoneAuthIntent(args: PhoneAuthArgs): Intent

    fun getLoginIntent(params: AuthLoginParams): Intent
}
