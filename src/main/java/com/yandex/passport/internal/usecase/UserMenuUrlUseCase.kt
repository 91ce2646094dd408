/*
 * Produces an authorization URL for the current master account by delegating to
 * GetAuthorizationUrlUseCase with the account's uid, the UI locale and the given return URL. With
 * no current account it fails with PassportAccountNotAuthorizedException before any delegation.
 * The nested retrying use case repeats the call at a constant one-second delay, up to 30 retries.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.domain.RetryStrategy
import com.yandex.passport.common.domain.RetryingUseCase
import java.util.concurrent.TimeUnit
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.CurrentMasterAccountResolver

internal class UserMenuUrlUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val currentAccountManager: CurrentMasterAccountResolver,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val uiLanguageProvider: UiLanguageProvider,
) : CoroutineUseCase<UserMenuUrlUseCase.Params, UrlUtils>(coroutineDispatchers.default) {

    data class Params(
        val environment: Environment,
        val returnUrl: UrlUtils,
    )

    override suspend fun run(params: Params): Result<UrlUtils> {
        val account = currentAccountManager.currentMasterAccount ?: return Result.failure(PassportAccountNotAuthorizedException())
        /**
         * The delegate's Result is returned unchanged, so its failures reach the retrying wrapper
         * as they are.
         */
        return getAuthorizationUrlUseCase.execute(
            GetAuthorizationUrlUseCase.AuthParams(
                uid = account.uid,
                locale = uiLanguageProvider.locale,
                returnUrl = params.returnUrl,
            )
        )
    }

    class UserMenuUrlRetryUseCase(
        coroutineDispatchers: CoroutineDispatchers,
        userMenuUrlUseCase: UserMenuUrlUseCase,
    ) : RetryingUseCase<Params, UrlUtils>(coroutineDispatchers.io, userMenuUrlUseCase) {
        /**
         * The delay is in milliseconds: one second converts to 1000.
         */
        override var retryDelay: Long = TimeUnit.SECONDS.toMillis(1)
        override var retryStrategy: RetryStrategy = RetryStrategy.CONSTANT
        override var maxRetries = 30
        /**
         * A missing account is not retried, so a signed-out user fails at once instead of after 30
         * delayed attempts. Any other error is left to the base class's retry rule.
         */
        override fun shouldRetry(throwable: Throwable): Boolean = when (throwable) {
            is PassportAccountNotAuthorizedException -> false
            else -> super.shouldRetry(throwable)
        }
    }
}
