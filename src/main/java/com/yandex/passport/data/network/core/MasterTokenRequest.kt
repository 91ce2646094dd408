/*
 * Base for requests authenticated by a master token: the params must expose a token through
 * TokenHolder, and construction only wires dependencies into MasterTokenBackendRequest, passing
 * the tombstone manager and a source string along with the usual dispatcher, reporter, HTTP use
 * case and transformers. Errors are typed as ErrorData.RequestError throughout, and the parsed
 * result type is also the returned type.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.network.ErrorData
import kotlinx.serialization.KSerializer
import okhttp3.Request
import okhttp3.Response

/**
 * Without an explicit resultTransformer, the default one returns the success value unchanged and
 * throws on failure.
 */
abstract class MasterTokenRequest<in TParams : TokenHolder, TResult : Any>(
    coroutineDispatchers: CoroutineDispatchers,
    backendReporter: BackendReporter,
    okHttpRequestUseCase: CoroutineUseCase<Request, Response>,
    responseTransformer: ResponseTransformer<TResult, ErrorData.RequestError>,
    resultTransformer: ResultTransformer<TParams, TResult, ErrorData.RequestError, TResult> =
        ResultTransformer.Factory.createDefault(),
    masterTokenTombstoneManager: MasterTokenTombstoneManager,
    source: String,
) : MasterTokenBackendRequest<TParams, TResult, ErrorData.RequestError, TResult>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = responseTransformer,
    resultTransformer = resultTransformer,
    masterTokenTombstoneManager = masterTokenTombstoneManager,
    source = source,
) {

    /**
     * Convenience constructor: builds a JSON response transformer from the result serializer and
     * the RequestError serializer, keeping the default result transformer.
     */
    constructor(
        coroutineDispatchers: CoroutineDispatchers,
        backendReporter: BackendReporter,
        okHttpRequestUseCase: CoroutineUseCase<Request, Response>,
        responseSerializer: KSerializer<TResult>,
        masterTokenTombstoneManager: MasterTokenTombstoneManager,
        source: String,
    ) : this(
        coroutineDispatchers = coroutineDispatchers,
        backendReporter = backendReporter,
        okHttpRequestUseCase = okHttpRequestUseCase,
        responseTransformer = ResponseTransformer.Factory.createTransformerWithErrors(
            responseSerializer = responseSerializer,
            errorDataSerializer = ErrorData.RequestError.serializer(),
        ),
        masterTokenTombstoneManager = masterTokenTombstoneManager,
        source = source,
    )

}
