/*
 * Implements the app's AuthService on top of a Passport API built from the given context.
 * Suspending Passport calls run under runBlocking, and their Result failures are rethrown. A
 * PassportException is converted to the app's auth exception type, while any other error passes
 * through unchanged. Login goes through an activity-result contract whose result is mapped to a
 * load state. The chat and settings intents come from Passport's intent factory.
 */
package com.yandex.messaging.auth.passport

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.KPassportToken
import com.yandex.passport.api.PassportAccountDetails
import com.yandex.passport.api.PassportApiFactory
import com.yandex.passport.api.getAccountFromIntent
import com.yandex.passport.api.exception.PassportException
import kotlinx.coroutines.runBlocking
import unnamed.ActivityResultCallback
import unnamed.ActivityResultCaller
import unnamed.AccountWrapper
import unnamed.AuthAccountFilter
import unnamed.AuthListener
import unnamed.AuthLoginParams
import unnamed.AuthResult
import unnamed.AuthService
import unnamed.MessengerAuthToken
import unnamed.AuthUid
import unnamed.AuthLoadState
import unnamed.LogoutLauncher
import unnamed.PhoneAuthArgs
import unnamed.toAccountInfo
import unnamed.toApiModel
import unnamed.toAuthException
import unnamed.toAuthToken
import unnamed.toIntentParams
import unnamed.toLoadState
import unnamed.toLoginParams
import unnamed.toPassportFilter
import unnamed.wrap

open class PassportAuthApi(context: Context) : AuthService {
    /**
     * One Passport API instance serves every method here, and its intent factory is kept in the
     * field below.
     */
    private val passportApi = PassportApiFactory.createApi(context)

    private val passportAccounts = passportApi.intentFactory

    // Passport calls are suspending; these methods block until they complete
    override fun dropToken(token: String) {
        runBlocking {
            passportApi.dropToken(KPassportToken(token))
        }.onFailure { throw if (it is PassportException) it.toAuthException() else it }
    }

    override fun startAuthFlow(
        resultCaller: ActivityResultCaller,
        callback: ActivityResultCallback<AuthLoadState>
    ): AuthListener {
        // Registers Passport's login contract with the caller and returns the launcher wrapped in
        // a LogoutLauncher. Each result is converted to a load state before it reaches the
        // callback.
        return LogoutLauncher(
            resultCaller.registerForActivityResult(passportApi.accountManager.createLoginContract()) { result ->
                callback.onActivityResult(result.toLoadState())
            })
    }

    override fun getToken(uid: AuthUid): MessengerAuthToken {
        // A failed Result is rethrown, and a successful one yields a token whose value is
        // converted to the messenger token type.
        val token = runBlocking {
            passportApi.getToken(uid.toApiModel())
        }.getOrElse { throw if (it is PassportException) it.toAuthException() else it }
        return token.value.toAuthToken()
    }

    override fun getAccounts(filter: AuthAccountFilter): List<AccountWrapper> {
        return runBlocking {
            // mapCatching turns a failed cast or wrap of any element into a failure, which the
            // handler below rethrows. An element that is not a PassportAccountDetails therefore
            // surfaces as a ClassCastException.
            passportApi.getAccounts(filter.toPassportFilter())
        }.mapCatching { list ->
            list.map { (it as PassportAccountDetails).wrap() }
        }.getOrElse { throw if (it is PassportException) it.toAuthException() else it }
    }

    override fun createChatIntent(appContext: Context, params: PhoneAuthArgs): Intent {
        // Delegates to Passport's general createIntent with the phone auth args converted to
        // intent params.
        return passportAccounts.createIntent(appContext, params.toIntentParams())
    }

    override fun createSettingsIntent(appContext: Context, params: AuthLoginParams): Intent {
        // The settings intent is built as a Passport login intent from the converted login params.
        return passportAccounts.createLoginIntent(appContext, params.toLoginParams())
    }

    override fun parseResult(intent: Intent): AuthResult {
        // Reads the account Passport placed in the result intent and converts it to the app's
        // account info.
        return getAccountFromIntent(intent).toAccountInfo()
    }
}
