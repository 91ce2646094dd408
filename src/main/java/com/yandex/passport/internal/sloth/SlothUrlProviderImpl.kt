/*
 * Supplies the sloth web flow with URLs for an account, an environment or an AuthSdk scenario,
 * each wrapped in a Result. Two methods resolve URLs directly through UrlRestorer and turn
 * exceptions into failures themselves. The rest build a Params object from their arguments and
 * return the use case's Result unchanged. For those params, raw strings become UrlUtils via
 * UrlUtils.from, and AccountUid is converted with toUid where the params need it. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.yandex.passport.internal.sloth

import android.net.Uri
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.usecase.AuthQrUrlUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.ReturnUrlUseCase
import com.yandex.passport.internal.usecase.ScopeAuthUrlUseCase
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.dependencies.UrlProvider
import kotlinx.coroutines.TimeoutCancellationException
import java.util.Locale
import java.util.concurrent.CancellationException

internal class SlothUrlProviderImpl(
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val authQrRetryingUseCase: AuthQrUrlUseCase.AuthQrRetryUseCase,
    private val showAuthCodeRetryingUseCase: ShowAuthCodeUseCase.ShowAuthCodeRetryUseCase,
    private val scopeAuthUrlUseCase: ScopeAuthUrlUseCase,
    private val scopeUrlUseCase: ReturnUrlUseCase,
    private val userMenuUrlUseCase: UserMenuUrlUseCase.UserMenuUrlRetryUseCase,
    private val urlRestorer: UrlRestorer
) : UrlProvider {

    override suspend fun getAuthorizedUrl(
        url: String,
        uid: AccountUid
    ): Result<UrlUtils> {
        // Timeouts become failures, any other cancellation is propagated.
        return try {
            // The account's raw uid value and the url string go to the restorer, and the restored
            // URI is wrapped with UrlUtils.fromUri.
            Result.success(UrlUtils.fromUri(urlRestorer.restoreAuthorizedUrl(uid.value, url)))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation intact; turning it into a failure Result
            // would let a cancelled caller carry on.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getUserMenuUrl(
        environment: CommonEnvironment,
        returnUrl: String
    ): Result<UrlUtils> {
        // The environment is converted with toEnvironment and returnUrl is wrapped with
        // UrlUtils.from before the use case runs.
        return userMenuUrlUseCase.execute(
            UserMenuUrlUseCase.Params(
                environment.toEnvironment(),
                UrlUtils.from(returnUrl)
            )
        )
    }

    override suspend fun getAuthQrUrl(
        url: String,
        uid: AccountUid
    ): Result<UrlUtils> {
        // AuthQrUrlUseCase.Params takes the AccountUid itself, while the other params built here
        // receive uid.toUid().
        return authQrRetryingUseCase.execute(
            AuthQrUrlUseCase.Params(
                url = UrlUtils.from(url),
                uid = uid
            )
        )
    }

    override suspend fun getAccountUrl(
        url: String,
        uid: AccountUid
    ): Result<UrlUtils> {
        // Timeouts become failures, any other cancellation is propagated.
        return try {
            // The url is passed through Uri.parse before restoring. Any "mode" query parameter is
            // then removed from the restored URL before it is returned.
            Result.success(
                UrlUtils.fromUri(
                    urlRestorer.restoreAccountUrl(uid.value, Uri.parse(url).toString())
                ).removeQueryParameter("mode")
            )
        } catch (e: TimeoutCancellationException) {
            // The same catch order as in getAuthorizedUrl is needed here for timeouts to end up as
            // failures.
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getAuthSdkUrl(
        variant: SlothScenario.AuthSdk
    ): Result<UrlUtils> {
        // ScopeAuthUrlUseCase receives ReturnUrlUseCase.Params copied field by field from the
        // scenario, with selectedUid converted by toUid().
        return scopeAuthUrlUseCase.execute(
            ReturnUrlUseCase.Params(
                uid = variant.selectedUid.toUid(),
                clientId = variant.clientId,
                responseType = variant.responseType,
                forceConfirm = variant.forceConfirm,
                callerAppId = variant.callerAppId,
                state = variant.state
            )
        )
    }

    override suspend fun getAuthorizationUrl(
        uid: AccountUid,
        locale: Locale,
        returnUrl: String
    ): Result<UrlUtils> {
        // The returnUrl string is parsed with UrlUtils.from and the locale is passed unchanged.
        return getAuthorizationUrlUseCase.execute(
            GetAuthorizationUrlUseCase.AuthParams(
                uid = uid.toUid(),
                locale = locale,
                returnUrl = UrlUtils.from(returnUrl)
            )
        )
    }

    override suspend fun getAuthCodeUrl(
        url: String,
        uid: AccountUid
    ): Result<UrlUtils> {
        // Unlike the QR variant, the uid is converted with toUid() for ShowAuthCodeUseCase.Params.
        return showAuthCodeRetryingUseCase.execute(
            ShowAuthCodeUseCase.Params(
                url = UrlUtils.from(url),
                uid = uid.toUid()
            )
        )
    }

    override suspend fun getUnauthorizedAuthSdkUrl(
        variant: SlothScenario.AuthSdk
    ): Result<UrlUtils> {
        // The params are identical to those built in getAuthSdkUrl; the two methods differ only in
        // which use case receives them.
        return scopeUrlUseCase.execute(
            ReturnUrlUseCase.Params(
                uid = variant.selectedUid.toUid(),
                clientId = variant.clientId,
                responseType = variant.responseType,
                forceConfirm = variant.forceConfirm,
                callerAppId = variant.callerAppId,
                state = variant.state
            )
        )
    }
}
