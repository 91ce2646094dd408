/*
 * Wraps the Passport SDK so that SDK exceptions come back as result objects such as
 * NativeTryLogoutResult, NativeAuthResult and TokenResultParams instead of escaping. Several
 * operations pair a private helper, which makes the SDK call and maps its exceptions, with a
 * public suspend function that only runs that helper on Dispatchers.IO. Intent-based flows are
 * built synchronously, and their result Intents are read back with getPhoneNumber and
 * getUidFromIntent. The only state kept is the application Context.
 */
package ru.brarinor.yandex_passport.provider

import android.content.Context
import android.content.Intent

import com.yandex.passport.api.AccountNotAuthorizedPropertiesApi
import com.yandex.passport.api.AuthorizationUrlProperties
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.api.PassportApi2
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportEnvironmentCredentials
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUrlType
import com.yandex.passport.api.PublicBindPhoneProperties
import com.yandex.passport.api.UpgradeProperties
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportChallengeRequiredException
import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.internal.properties.UpdateableProperties

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import ru.brarinor.yandex_passport.model.HostConfigurationResult
import ru.brarinor.yandex_passport.model.NativeAuthorizationUrlResultType
import ru.brarinor.yandex_passport.model.NativeGetPassportAccountResult
import ru.brarinor.yandex_passport.model.NativeRemoveAccountResult
import ru.brarinor.yandex_passport.model.NativeTokenResultType
import ru.brarinor.yandex_passport.model.NativeTryLogoutResult

import unnamed.NativeAuthResult
import unnamed.ServiceUrls
import unnamed.ThrowableFormatter
import unnamed.TokenResultParams

class PassportProvider(private val appContext: Context) {
    /**
     * PassportApiFacade.create is called on every use rather than kept in a field. Whether it
     * returns a shared object is up to the SDK.
     */
    private fun getApi(): PassportApi2 = PassportApiFacade.create(appContext)

    /**
     * A completed call gives success. Challenge-required and runtime-unknown exceptions each get
     * their own case carrying the exception. These specific catches must stay above catch
     * (Exception), or they would never be reached.
     */
    private fun tryLogoutNow(uid: PassportUid): NativeTryLogoutResult =
        try {
            getApi().tryLogout(uid)
            NativeTryLogoutResult.success()
        } catch (e: PassportChallengeRequiredException) {
            NativeTryLogoutResult.challengeRequired(e)
        } catch (e: PassportRuntimeUnknownException) {
            NativeTryLogoutResult.runtimeUnknownError(e)
        } catch (e: Exception) {
            NativeTryLogoutResult.anotherError(e)
        }

    /**
     * Both failure cases carry the exception message, which may be null, plus the throwable as
     * formatted by ThrowableFormatter.
     */
    private fun getAccountResult(uid: PassportUid): NativeGetPassportAccountResult =
        try {
            val account = getApi().getAccount(uid)
            NativeGetPassportAccountResult.ok(account)
        } catch (e: PassportAccountNotFoundException) {
            NativeGetPassportAccountResult.notFound(e.message, ThrowableFormatter.format(e))
        } catch (e: Exception) {
            NativeGetPassportAccountResult.unknown(e.message, ThrowableFormatter.format(e))
        }

    /**
     * Every failure returns a null url, with the type chosen by exception class. For example, a
     * PassportIOException becomes NetworkError, and any unlisted exception becomes AnotherError.
     */
    private fun getAuthUrlResult(properties: AuthorizationUrlProperties) : NativeAuthResult =
        try {
            val url = getApi().getAuthorizationUrl(properties)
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

    private fun getTokenResult(uid: PassportUid, credentials: PassportEnvironmentCredentials?) : TokenResultParams =
        try {
            // With credentials the two-argument overload is used; without them the token is
            // requested by uid alone.
            val vp =
                if (credentials != null) getApi().getToken(uid, credentials)
                else getApi().getToken(uid)
            // If the SDK returned null, !! throws a NullPointerException, which the catch
            // (Exception) below turns into AnotherError with a null token.
            TokenResultParams(vp!!.value, NativeTokenResultType.Success)
        } catch (e: PassportIOException) {
            TokenResultParams(null, NativeTokenResultType.NetworkError)
        } catch (e: Exception) {
            TokenResultParams(null, NativeTokenResultType.AnotherError)
        }

    /**
     * A missing account is reported as accountNotFound rather than as success, so callers can tell
     * the two apart.
     */
    private fun removeAccountNow(uid: PassportUid): NativeRemoveAccountResult =
        try {
            getApi().clearAccount(uid)
            NativeRemoveAccountResult.success
        } catch (e: PassportAccountNotFoundException) {
            NativeRemoveAccountResult.accountNotFound(e)
        } catch (e: PassportRuntimeUnknownException) {
            NativeRemoveAccountResult.runtimeUnknown(e)
        } catch (e: Exception) {
            NativeRemoveAccountResult.anotherError(e)
        }

    /**
     * This only moves the blocking call off the caller's thread; the result mapping lives in
     * tryLogoutNow.
     */
    suspend fun tryLogout(uid: PassportUid): NativeTryLogoutResult = withContext(Dispatchers.IO) {
        tryLogoutNow(uid)
    }

    /**
     * Sends properties with a null location and a URL map holding the five host kinds from
     * ServiceUrls. Only three Passport exception types become results here. Any other exception
     * propagates to the caller.
     */
    suspend fun configureHosts(properties: ServiceUrls): HostConfigurationResult = withContext(Dispatchers.IO) {
        try {
            getApi().updateProperties(
                UpdateableProperties.from(
                    UpdateableProperties.builder().setLocation(null).also { builder ->
                        builder.setUrls { urls ->
                            urls.put(PassportUrlType.FRONTEND, properties.frontend)
                            urls.put(PassportUrlType.SOCIAL, properties.social)
                            urls.put(PassportUrlType.WEBAM, properties.webam)
                            urls.put(PassportUrlType.BACKEND, properties.backend)
                            urls.put(PassportUrlType.APP_LINK, properties.appLink)
                        }
                    }
                )
            )
            HostConfigurationResult.ok()
        } catch (e: PassportFailedResponseException) {
            HostConfigurationResult.failedResponseException(e.message, ThrowableFormatter.format(e))
        } catch (e: PassportIOException) {
            // The IO case keeps only the formatted throwable, while the other two failure cases
            // also pass the message.
            HostConfigurationResult.ioException(ThrowableFormatter.format(e))
        } catch (e: PassportRuntimeUnknownException) {
            HostConfigurationResult.runtimeUnknownException(e.message, ThrowableFormatter.format(e))
        }
    }

    fun getAccountNotAuthorizedIntent(
        context: Context,
        properties: AccountNotAuthorizedPropertiesApi
    ): Intent = getApi().getAccountIntent(context, properties)

    /**
     * Phone binding goes through getLoginIntent. The number comes back in the result Intent and is
     * read by getPhoneNumber.
     */
    fun getBindPhoneIntent(context: Context, properties: PublicBindPhoneProperties): Intent =
        getApi().getLoginIntent(context, properties)

    /**
     * getStringExtra returns null when the result Intent has no such extra.
     */
    fun getPhoneNumber(data: Intent) = data.getStringExtra("phone-number")

    /**
     * Built with getRegistrationIntent. The chosen account's uid can be read from the result
     * Intent with getUidFromIntent.
     */
    fun getLoginIntent(
        context: Context,
        properties: PassportLoginProperties
    ): Intent = getApi().getRegistrationIntent(context, properties)

    fun getUidFromIntent(data: Intent) = PassportApiFacade.getAccountFromIntent(data).uid

    /**
     * The upgrader's result contract is used here only to create the Intent for this uid. The
     * result itself is not parsed in this method.
     */
    fun getUpgradeIntent(uid: PassportUid, context: Context): Intent =
        getApi().getAccountUpgrader().getResultContract().createIntent(
            context,
            UpgradeProperties(uid)
        )

    suspend fun declineUpgradeAccount(uid: PassportUid) {
        withContext(Dispatchers.IO) {
            try {
                // Getting the upgrader is inside the try as well, so a failure at either step is
                // swallowed and the function just returns.
                val upgrader = getApi().getAccountUpgrader()
                upgrader.userDeclinedUpgrade(uid)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    suspend fun dropToken(token: String) {
        withContext(Dispatchers.IO) {
            try {
                getApi().dropToken(token)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    suspend fun getAccount(passportUid: PassportUid): NativeGetPassportAccountResult =
        withContext(Dispatchers.IO) {
            getAccountResult(passportUid)
        }

    suspend fun getAuthUrl(properties: AuthorizationUrlProperties) : NativeAuthResult =
        withContext(Dispatchers.IO) {
            getAuthUrlResult(properties)
        }

    suspend fun getToken(uid: PassportUid, credentials: PassportEnvironmentCredentials?) : TokenResultParams =
        withContext(Dispatchers.IO) {
            getTokenResult(uid, credentials)
        }

    /**
     * Only obtaining the Flow runs on Dispatchers.IO; where its values are produced depends on the
     * returned Flow and on how it is collected. The status is requested with a one-day update
     * interval. Exceptions here are not caught.
     */
    suspend fun getUpgradeStatus(passportUid: PassportUid): Flow<PassportAccountUpgradeStatus> =
        withContext(Dispatchers.IO) {
            getApi().getAccountUpgrader().getUpgradeStatus(
                passportUid,
                PassportAccountUpgrader.UpdateInterval.ONE_DAY
            )
        }

    suspend fun removeAccount(uid: PassportUid) : NativeRemoveAccountResult =
        withContext(Dispatchers.IO) {
            removeAccountNow(uid)
        }

    fun openExperimentsTestActivity() {
        // FLAG_ACTIVITY_NEW_TASK is required because appContext is not an Activity and cannot
        // start one without a new task.
        appContext.startActivity(Intent().setClassName(appContext, EXPERIMENTS_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private companion object {
        // The SDK's internal experiments screen, started by its class name.
        const val EXPERIMENTS_ACTIVITY = "com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity"
    }
}
