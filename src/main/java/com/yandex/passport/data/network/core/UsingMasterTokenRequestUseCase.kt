package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.exception.InvalidTokenException
import kotlinx.coroutines.withContext

/**
 * Runs a request made with a master token under the same rule as [MasterTokenBackendRequest], for
 * requests that extend another base: a token the backend has called invalid is not sent again (the
 * call fails with [InvalidTokenException] at once), and a reply that calls it invalid marks it so,
 * naming the request.
 */
class UsingMasterTokenRequestUseCase<TParams : TokenHolder, TResult>(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val masterTokenTombstoneManager: MasterTokenTombstoneManager,
) {
    suspend fun run(
        params: TParams,
        source: String,
        request: suspend (TParams) -> Result<TResult>,
    ): Result<TResult> = withContext(coroutineDispatchers.io) {
        if (!masterTokenTombstoneManager.isMasterTokenValid(params.token)) {
            Result.failure(InvalidTokenException())
        } else {
            request(params).onFailure {
                if (it is InvalidTokenException) masterTokenTombstoneManager.addHostWithInvalidMasterToken(params.token, source)
            }
        }
    }
}
