package ru.brarinor.yandex_passport.provider

import android.content.Context
import android.content.Intent

import com.yandex.passport.api.D
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.api.PassportUrlType
import com.yandex.passport.api.Q
import com.yandex.passport.api.a0
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportChallengeRequiredException
import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.api.h
import com.yandex.passport.api.k
import com.yandex.passport.api.n
import com.yandex.passport.api.r
import com.yandex.passport.api.s
import com.yandex.passport.api.v
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity
import com.yandex.passport.internal.properties.UpdateableProperties

import kotlinx.coroutines.withContext

import ru.brarinor.yandex_passport.model.HostConfigurationResult
import ru.brarinor.yandex_passport.model.NativeAuthorizationUrlResultType
import ru.brarinor.yandex_passport.model.NativeGetPassportAccountResult
import ru.brarinor.yandex_passport.model.NativeRemoveAccountResult
import ru.brarinor.yandex_passport.model.NativeTokenResultType
import ru.brarinor.yandex_passport.model.NativeTryLogoutResult

import unnamed.CollectableFlow
import unnamed.GN0
import unnamed.NativeAuthResult
import unnamed.PassportApiFactory
import unnamed.ServiceUrls
import unnamed.ThrowableFormatter
import unnamed.TokenResultParams

class PassportProvider(private val appContext: Context) {
    /**
     * A new API object is obtained on every call; this class holds no instance between calls.
     */
    private fun getApi(): n = PassportApiFactory.Companion.create(appContext)

    private fun tryLogoutNow(uid: Q): NativeTryLogoutResult =
        try {
            getApi().i(uid)
            NativeTryLogoutResult.factory.success()
        } catch (e: PassportChallengeRequiredException) {
            NativeTryLogoutResult.factory.challengeRequired(e)
        } catch (e: PassportRuntimeUnknownException) {
            NativeTryLogoutResult.factory.runtimeError(e)
        } catch (e: Exception) {
            NativeTryLogoutResult.factory.error(e)
        }

    private fun getAccountResult(uid: Q): NativeGetPassportAccountResult =
        try {
            val account = getApi().l(uid)
            NativeGetPassportAccountResult.factory.success(account)
        } catch (e: PassportAccountNotFoundException) {
            NativeGetPassportAccountResult.factory.accountNotFound(e.message, ThrowableFormatter.format(e))
        } catch (e: Exception) {
            NativeGetPassportAccountResult.factory.error(e.message, ThrowableFormatter.format(e))
        }

    /**
     * The URL is null on every failure path; only Success carries a value.
     */
    private fun getAuthUrlResult(properties: r) : NativeAuthResult =
        try {
            val url = getApi().f(properties)
            NativeAuthResult(url, NativeAuthorizationUrlResultType.Success)
        } catch (e: PassportAccountNotFoundException) {
            NativeAuthResult(null, NativeAuthorizationUrlResultType.AccountNotFoundError)
        } catch (e: PassportAccountNotAuthorizedException) {
            NativeAuthResult(null, NativeAuthorizationUrlResultType.AccountNotAuthorizedError)
        } catch (e: PassportIOException) {
            NativeAuthResult(null, NativeAuthorizationUrlResultType.NetworkError)
        } catch (e: Exception) {
            NativeAuthResult(null, NativeAuthorizationUrlResultType.AnotherError)
        }

    /**
     * Each catch returns a null token, so callers must check the result type before reading the
     * value.
     */
    private fun getTokenResult(uid: Q, credentials: v?) : TokenResultParams =
        try {
            // Credentials are optional; when they are null, the call that takes only the uid is
            // used.
            val vp =
                if (credentials != null) getApi().e(uid, credentials)
                else getApi().j(uid)
            // A null result from either call makes the `!!` throw, which the generic catch below
            // reports as AnotherError rather than Success.
            TokenResultParams(vp!!.value, NativeTokenResultType.Success)
        } catch (e: PassportIOException) {
            TokenResultParams(null, NativeTokenResultType.NetworkError)
        } catch (e: Exception) {
            TokenResultParams(null, NativeTokenResultType.AnotherError)
        }

    private fun removeAccountNow(uid: Q): NativeRemoveAccountResult =
        try {
            getApi().g(uid)
            NativeRemoveAccountResult.factory.success()
        } catch (e: PassportAccountNotFoundException) {
            NativeRemoveAccountResult.factory.accountNotFound(e)
        } catch (e: PassportRuntimeUnknownException) {
            NativeRemoveAccountResult.factory.runtimeError(e)
        } catch (e: Exception) {
            NativeRemoveAccountResult.factory.error(e)
        }

    /**
     * The public suspend functions switch context before making the blocking API call, so callers
     * may invoke them from any coroutine.
     */
    suspend fun tryLogout(uid: Q): NativeTryLogoutResult = withContext(GN0.b()) {
        tryLogoutNow(uid)
    }

    suspend fun configureHosts(properties: ServiceUrls): HostConfigurationResult = withContext(GN0.b()) {
        // Only these three exception types become results; any other exception propagates to the
        // caller of configureHosts.
        try {
            getApi().d(
                UpdateableProperties.c.a(
                    UpdateableProperties.a().b(null).also { builder ->
                        builder.a { urls ->
                            urls.a(PassportUrlType.FRONTEND, properties.frontend)
                            urls.a(PassportUrlType.SOCIAL, properties.social)
                            urls.a(PassportUrlType.WEBAM, properties.webam)
                            urls.a(PassportUrlType.BACKEND, properties.backend)
                            urls.a(PassportUrlType.APP_LINK, properties.appLink)
                        }
                    }
                )
            )
            HostConfigurationResult.factory.success()
        } catch (e: PassportFailedResponseException) {
            HostConfigurationResult.factory.failedResponse(e.message, ThrowableFormatter.format(e))
        } catch (e: PassportIOException) {
            HostConfigurationResult.factory.networkError(ThrowableFormatter.format(e))
        } catch (e: PassportRuntimeUnknownException) {
            HostConfigurationResult.factory.runtimeError(e.message, ThrowableFormatter.format(e))
        }
    }

    fun getAccountNotAuthorizedIntent(
        context: Context,
        properties: k
    ): Intent = getApi().n(context, properties)

    fun getBindPhoneIntent(context: Context, properties: s): Intent =
        getApi().b(context, properties)

    /**
     * Returns null when the intent has no "phone-number" extra.
     */
    fun getPhoneNumber(data: Intent) = data.getStringExtra("phone-number")

    fun getLoginIntent(
        context: Context,
        properties: D
    ): Intent = getApi().c(context, properties)

    /**
     * Not wrapped in a try, so a failure while reading the intent reaches the caller.
     */
    fun getUidFromIntent(data: Intent) = h.d(data).q()

    fun getUpgradeIntent(uid: Q, context: Context): Intent =
        getApi().k().a().createIntent(
            context,
            a0(uid)
        )

    /**
     * Completes normally whether or not the decline succeeded, so callers cannot detect a failure.
     */
    suspend fun declineUpgradeAccount(uid: Q) {
        withContext(GN0.b()) {
            try {
                val upgrader = getApi().k()
                upgrader.c(uid)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    /**
     * As with declining, the caller cannot tell whether the token was dropped.
     */
    suspend fun dropToken(token: String) {
        withContext(GN0.b()) {
            try {
                getApi().a(token)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    suspend fun getAccount(passportUid: Q): NativeGetPassportAccountResult =
        withContext(GN0.b()) {
            getAccountResult(passportUid)
        }

    suspend fun getAuthUrl(properties: r) : NativeAuthResult =
        withContext(GN0.b()) {
            getAuthUrlResult(properties)
        }

    suspend fun getToken(uid: Q, credentials: v?) : TokenResultParams =
        withContext(GN0.b()) {
            getTokenResult(uid, credentials)
        }

    /**
     * Exceptions thrown while building the flow are not caught here and reach the caller.
     */
    suspend fun getUpgradeStatus(passportUid: Q): CollectableFlow<PassportAccountUpgradeStatus> =
        withContext(GN0.b()) {
            getApi().k().b(
                passportUid,
                PassportAccountUpgrader.UpdateInterval.ONE_DAY
            )
        }

    suspend fun removeAccount(uid: Q) : NativeRemoveAccountResult =
        withContext(GN0.b()) {
            removeAccountNow(uid)
        }

    fun openExperimentsTestActivity() {
        // The context is the application context rather than an Activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK and would throw without it.
        appContext.startActivity(Intent(appContext, ExperimentsInternalTestActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
