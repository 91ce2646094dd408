/*
 * Builds an authorization URL for an account that leads back to a given URL, on the default
 * dispatcher. run restores the URL for the uid, passes it through the profile helper, strips the
 * mode parameter and returns any error other than cancellation as a failed Result. The nested
 * class hands this use case to RetryingUseCase with a constant strategy, a one-second delay and a
 * limit of 30.
 */
package com.yandex.passport.internal.usecase

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.domain.RetryStrategy
import com.yandex.passport.common.domain.RetryingUseCase
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.UrlRestorer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal class ShowAuthCodeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: UrlRestorer,
    private val personProfileHelper: PersonProfileHelper
) : CoroutineUseCase<ShowAuthCodeUseCase.Params, UrlUtils>(coroutineDispatchers.default) {

    /**
     * The three overrides are vars, so each instance's delay, strategy and limit can be changed
     * after it is built.
     */
    class ShowAuthCodeRetryUseCase(
        coroutineDispatchers: CoroutineDispatchers,
        showAuthCodeUseCase: ShowAuthCodeUseCase,
    ) : RetryingUseCase<ShowAuthCodeUseCase.Params, UrlUtils>(
        coroutineDispatchers.default,
        showAuthCodeUseCase,
    ) {
        /**
         * TimeUtils.createTime builds the delay from a count of seconds rather than from a bare
         * number.
         */
        override var retryDelay: Long = TimeUtils.createTime(seconds = 1)

        override var retryStrategy: RetryStrategy = RetryStrategy.CONSTANT

        override var maxRetries: Int = 30
    }

    override suspend fun run(params: Params): Result<UrlUtils> {
        return try {
            // The URL string goes through Uri.parse and back to a string before it is restored
            // against params.uid.value.
            val url = urlRestorer.restoreUrl(
                params.uid.value,
                Uri.parse(params.url.urlString).toString()
            )
            // The restored URL is turned back into a string for the helper, which builds the
            // return URL for the same uid.
            val urlForReturn = personProfileHelper.getAuthorizationUrlForReturn(
                params.uid,
                url.toString()
            )
            // The resulting URL must not carry the "mode" query parameter.
            Result.success(
                UrlUtils.fromUri(urlForReturn).removeQueryParameter("mode")
            )
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Bundles the target URL and the account uid that run needs; as a data class, two Params are
     * equal when both values match.
     */
    data class Params(val url: UrlUtils, val uid: Uid)
}
