/*
 * Turns a QR-auth URL for an account into an authorization URL on the IO dispatcher. The URL
 * restorer expands it, then the profile helper builds the authorization URL from the account's uid
 * and the expanded URL. An InvalidTokenException failure also drops the account by uid. The nested
 * retrying use case repeats the call at a constant delay, up to 30 retries, unless the token is
 * invalid.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.domain.RetryStrategy
import com.yandex.passport.common.domain.RetryingUseCase
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.core.tokens.TokenDroppingFacade
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.sloth.toUid
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

internal class AuthQrUrlUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: UrlRestorer,
    private val personProfileHelper: PersonProfileHelper,
    private val clientTokenDroppingWrapper: TokenDroppingFacade,
) : CoroutineUseCase<AuthQrUrlUseCase.Params, UrlUtils>(coroutineDispatchers.io) {

    data class Params(
        val url: UrlUtils,
        val uid: AccountUid,
    )

    override suspend fun run(params: Params): Result<UrlUtils> {
        // Timeouts become failures, any other cancellation propagates.
        val result: Result<UrlUtils> = try {
            val shortUrl = urlRestorer.restoreUrl(params.uid.value, params.url)
            val uid = params.uid.toUid()
            val parsedUrl = personProfileHelper.getAuthorizationUrlForReturn(uid, shortUrl.toString())
            // Returning here skips the token check below, which only failed results reach.
            return Result.success(UrlUtils.fromUri(parsedUrl))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (result.exceptionOrNull() is InvalidTokenException) {
            clientTokenDroppingWrapper.dropAccountByUid(params.uid.toUid())
        }
        return result
    }

    class AuthQrRetryUseCase(
        coroutineDispatchers: CoroutineDispatchers,
        authQrUseCase: AuthQrUrlUseCase,
    ) : RetryingUseCase<AuthQrUrlUseCase.Params, UrlUtils>(coroutineDispatchers.io, authQrUseCase) {
        override var retryDelay: Long = TimeUtils.createTime(1)
        override var retryStrategy: RetryStrategy = RetryStrategy.CONSTANT
        override var maxRetries = 30
        /**
         * An invalid token is not retried, because the failed attempt has already dropped the
         * account, so repeating it cannot succeed.
         */
        override fun shouldRetry(throwable: Throwable): Boolean = when (throwable) {
            is InvalidTokenException -> false
            else -> super.shouldRetry(throwable)
        }
    }
}
