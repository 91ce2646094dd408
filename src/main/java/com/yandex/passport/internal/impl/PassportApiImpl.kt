/*
 * Most public calls run inside call, which lets PassportException through and wraps other runtime
 * exceptions; the intent getters skip it. Every token read goes through clientToken. The account
 * must be authorized; a token stored for that uid and encrypted client id is returned if there is
 * one, and only otherwise is the backend asked and its answer saved. getAccountInfo bridges into
 * suspend code with runBlocking, so the calling thread waits for the refresh.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.AccountNotAuthorizedPropertiesApi
import com.yandex.passport.api.AccountTokenProperties
import com.yandex.passport.api.AuthorizationUrlProperties
import com.yandex.passport.api.GetAccountInfoProperties
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportAccountDetails
import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.api.PassportApi2
import com.yandex.passport.api.PassportEnvironmentCredentials
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportValueProvider
import com.yandex.passport.api.PublicBindPhoneProperties
import com.yandex.passport.api.UrlConfig
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.PassportCore
import kotlinx.coroutines.runBlocking
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.properties.UpdateableProperties
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.provider.MethodErrorReporter
import com.yandex.passport.internal.upgrader.AccountUpgraderFactory
import com.yandex.passport.internal.upgrader.CoreMethodRequestDispatcher
import io.appmetrica.analytics.IReporterYandex
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger

/**
 * The blocking Java API. Call it off the main thread: most methods ask the backend.
 */
class PassportApiImpl(private val context: Context, private val reporter: IReporterYandex) : PassportApi2 {

    /**
     * Looked up through PassportInitialization on every access rather than cached.
     */
    private val core: PassportCore get() = PassportInitialization.core(context)

    /**
     * Null until registerCallback stores a config; each later call replaces it.
     */
    private var urlConfig: UrlConfig? = null

    /** The SDK's screens; a failure to build an intent is reported to the analytics and thrown. */
    internal val intentFactory = PassportIntentFactoryImpl(context, object : ApiCallHooks {
        // Logs at error level, then sends an api_error event whose error entry is the exception's
        // toString().
        override fun reportError(ex: RuntimeException) {
            Logger.log(LogLevel.ERROR, null, "Intent factory failed", ex)
            reporter.reportEvent("api_error", mapOf("error" to ex.toString()))
        }

        /** The analytics stand-in counts no calls. */
        override fun trackCall() = Unit
    })

    /**
     * Exceptions of the API pass as they are; anything else becomes PassportRuntimeUnknownException.
     */
    private inline fun <T> call(block: () -> T): T = try {
        block()
    } catch (e: PassportException) {
        // This clause comes first, so an API exception that is also a RuntimeException is rethrown
        // unwrapped rather than wrapped.
        throw e
    } catch (e: RuntimeException) {
        // Only runtime exceptions are wrapped; checked exceptions and errors are not caught and
        // pass through unchanged.
        throw PassportRuntimeUnknownException(e)
    }

    override fun registerCallback(urlConfig: UrlConfig) {
        this.urlConfig = urlConfig
    }

    override fun getAccountToken(properties: AccountTokenProperties): String = call {
        // Credentials from the caller take priority. Without them the SDK's own for the uid's
        // environment are used, and if none are configured PassportCredentialsNotFoundException is
        // thrown.
        val credentials = properties.credentials ?: sdkCredentials(properties.uid)
        clientToken(properties.uid.toUid(), credentials).value
    }

    override fun getAccountDetails(uid: PassportUid): PassportAccountDetails = call {
        core.loginController.requireAccount(uid.toUid()).passportAccount
    }

    override fun getAccountInfo(uid: PassportUid, properties: GetAccountInfoProperties): PassportValueProvider = call {
        // The cast requires a ModernAccount; any other account type fails with ClassCastException,
        // which call wraps as PassportRuntimeUnknownException.
        val account = core.loginController.requireAuthorized(uid.toUid()) as ModernAccount
        // The account's info as the backend now gives it, stored; a master token the backend no
        // longer knows is dropped, as if it had never been there.
        val refreshed = try {
            // runBlocking holds this thread until the suspend refresh finishes.
            runBlocking { core.modernAccountRefresher.refresh(account, force = true) }
        } catch (e: InvalidTokenException) {
            throw PassportAccountNotAuthorizedException(account.uid)
        }
        // Only the refreshed display name is returned, wrapped as a value provider.
        value(refreshed.displayName)
    }

    /**
     * Same as getToken(uid): the SDK's credentials for the uid's environment.
     */
    override fun getAccountCredentials(uid: PassportUid): PassportValueProvider = getToken(uid)

    override fun getAccountUpgrader(): PassportAccountUpgrader =
        AccountUpgraderFactory.getAccountUpgrader(CoreMethodRequestDispatcher(context), MethodErrorReporter(reporter::reportEvent))

    override fun clearAccount(uid: PassportUid) = call { core.loginController.remove(uid.toUid()) }

    override fun checkChallenge(uid: PassportUid) = call {
        // The returned account is discarded; this call matters only for what requireAuthorized
        // throws.
        core.loginController.requireAuthorized(uid.toUid())
        Unit
    }

    override fun logout(uid: String) = call {
        // The uid arrives as text, so each account's uid value is converted with toString and
        // compared: "123" matches only an account whose value prints as 123, and the first match
        // wins.
        val account = core.accountsRetriever.retrieve().masterAccounts.firstOrNull { it.uid.value.toString() == uid }
            ?: throw PassportRuntimeUnknownException("Account $uid not found")
        core.loginController.logout(account.uid)
    }

    override fun tryLogout(uid: PassportUid) = call {
        // Unlike logout(String), there is no lookup here; the uid goes straight to the login
        // controller.
        core.loginController.logout(uid.toUid())
    }

    override fun getLoginIntent(context: Context, bindPhoneProperties: PublicBindPhoneProperties): Intent =
        intentFactory.createBindPhoneIntent(context, bindPhoneProperties)

    override fun getRegistrationIntent(context: Context, properties: PassportLoginProperties): Intent =
        intentFactory.createLoginIntent(context, properties)

    override fun getAccountIntent(context: Context, properties: AccountNotAuthorizedPropertiesApi): Intent =
        intentFactory.createIntent(context, properties)

    override fun getAccount(uid: PassportUid): PassportAccount = call {
        core.loginController.requireAccount(uid.toUid()).passportAccount
    }

    override fun getToken(uid: PassportUid): PassportValueProvider = call {
        value(clientToken(uid.toUid(), sdkCredentials(uid)).value)
    }

    override fun getToken(uid: PassportUid, credentials: PassportEnvironmentCredentials): PassportValueProvider = call {
        value(clientToken(uid.toUid(), credentials).value)
    }

    /**
     * Forgets the token on the device and asks the backend to revoke it. A token this device does
     * not hold is still revoked.
     */
    override fun dropToken(token: String) = call {
        // The local copy is dropped first, so it is already gone if the revoke request then
        // throws.
        core.databaseHelper.dropClientToken(token)
        // The backend is chosen by the first stored account's environment; with no accounts at
        // all, production is used.
        val environment = core.accountsRetriever.retrieve().masterAccounts.firstOrNull()?.uid?.environment
            ?: com.yandex.passport.internal.Environment.PRODUCTION
        core.backendClient(environment).revokeClientToken(token)
    }

    override fun getAuthorizationUrl(properties: AuthorizationUrlProperties): String = call {
        val account = core.loginController.requireAuthorized(properties.uid.toUid())
        // The URL is requested with the authorized account's master token, in that account's own
        // environment.
        core.backendClient(account.uid.environment).getAuthorizationUrl(account.masterToken, properties.returnUrl, properties.tld)
    }

    override fun updateProperties(properties: UpdateableProperties) = call {
        // getOrThrow turns a failed Result into an exception, which call then rethrows or wraps.
        core.methodPerformDispatcher.execute(Method.UpdateProperties(properties)).getOrThrow()
    }

    private fun sdkCredentials(uid: PassportUid): PassportEnvironmentCredentials =
        core.properties.credentialsFor(uid.environment) ?: throw PassportCredentialsNotFoundException(uid.environment)

    /**
     * A stored token is reused. A revoked master token marks the account as not authorized.
     */
    private fun clientToken(uid: Uid, credentials: PassportEnvironmentCredentials): ClientToken {
        // Authorization is checked before the cache, so even a stored token is not returned for an
        // account that fails this check.
        val account = core.loginController.requireAuthorized(uid)
        // The cache is keyed by uid and encrypted client id, so each client of one account has its
        // own token.
        core.databaseHelper.getClientToken(uid, credentials.encryptedId)?.let { return it }
        val value = try {
            core.backendClient(uid.environment).getClientToken(account.masterToken, credentials.encryptedId, credentials.encryptedSecret)
        } catch (e: PassportAccountNotAuthorizedException) {
            // Dropping the master token makes later authorization checks for this account fail as
            // well; a new exception carrying the local uid is thrown.
            core.accountsSaver.dropMasterToken(account)
            throw PassportAccountNotAuthorizedException(uid)
        }
        // Saved before it is returned, so the next call for this uid and client id is served from
        // the cache.
        return ClientToken(value, credentials.encryptedId).also { core.databaseHelper.saveClientToken(uid, it) }
    }

    /**
     * Holds a string fixed at creation; the provider never rereads anything later.
     */
    private fun value(text: String) = object : PassportValueProvider {
        override val value: String = text
    }
}
