package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.network.ErrorData
import okhttp3.Request
import okhttp3.Response

/**
 * A backend request made with a master token. A token the backend has called invalid before is not
 * sent again (the request fails with [InvalidTokenException] at once); a reply that calls it
 * invalid marks it so, naming [source].
 */
abstract class MasterTokenBackendRequest<in TParams : TokenHolder, TResponse : Any, TError : ErrorData, TResult>(
    coroutineDispatchers: CoroutineDispatchers,
    backendReporter: BackendReporter,
    okHttpRequestUseCase: CoroutineUseCase<Request, Response>,
    responseTransformer: ResponseTransformer<TResponse, TError>,
    resultTransformer: ResultTransformer<TParams, TResponse, TError, TResult>,
    private val masterTokenTombstoneManager: MasterTokenTombstoneManager,
    private val source: String,
) : AbstractBackendRequest<TParams, TResponse, TError, TResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {
    override suspend fun run(params: TParams): Result<TResult> {
        if (!masterTokenTombstoneManager.isMasterTokenValid(params.token)) {
            return Result.failure(InvalidTokenException())
        }
        return super.run(params).onFailure {
            if (it is InvalidTokenException) masterTokenTombstoneManager.addHostWithInvalidMasterToken(params.token, source)
        }
    }
}
