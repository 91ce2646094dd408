/*
 * Declares the authentication contract. Fetching and dropping tokens and listing filtered accounts
 * may each throw AuthException. Starting an auth flow reports load state through a callback. The
 * rest builds chat and settings intents and parses a result intent, which may give null.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.yandex.messaging.auth.AuthException

interface AuthService {
    @Throws(AuthException::class)
    fun getToken(uid: AuthUid): MessengerAuthToken

    @Throws(AuthException::class)
    fun dropToken(token: String)
    @Throws(AuthException::class)
    fun getAccounts(filter: AuthAccountFilter): List<AccountWrapper>

    fun startAuthFlow(
        resultCaller: ActivityResultCaller,
        callback: ActivityResultCallback<AuthLoadState>
    ): AuthListener

    fun createChatIntent(
        appContext: Context,
        params: PhoneAuthArgs
    ): Intent

    fun createSettingsIntent(
        appContext: Context,
        params: AuthLoginParams
    ): Intent

    fun parseResult(
        intent: Intent
    ): AuthResult?
}
