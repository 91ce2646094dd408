/*
 * Base for plain backend requests: it passes the coroutine dispatchers, reporter, HTTP use case
 * and both transformers straight to AbstractBackendRequest, fixing the error type to
 * ErrorData.RequestError and the returned type to the parsed result type. With the default result
 * transformer a success value is returned unchanged and a failure throws the exception mapped from
 * its first backend error.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.network.ErrorData
import kotlinx.serialization.KSerializer
import okhttp3.Request
import okhttp3.Response

/**
 * Standard backend request where the parsed response is the result.
 */
abstract class SimpleBackendRequest<in TParams : Any, TResult : Any>(
    coroutineDispatchers: CoroutineDispatchers,
    backendReporter: BackendReporter,
    okHttpRequestUseCase: CoroutineUseCase<Request, Response>,
    responseTransformer: ResponseTransformer<TResult, ErrorData.RequestError>,
    resultTransformer: ResultTransformer<TParams, TResult, ErrorData.RequestError, TResult> =
        ResultTransformer.Factory.createDefault(),
) : AbstractBackendRequest<TParams, TResult, ErrorData.RequestError, TResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {

    /**
     * Shortcut for subclasses that only have a result serializer: it builds the JSON transformer
     * pairing it with the RequestError serializer.
     */
    constructor(
        coroutineDispatchers: CoroutineDispatchers,
        backendReporter: BackendReporter,
        okHttpRequestUseCase: CoroutineUseCase<Request, Response>,
        responseSerializer: KSerializer<TResult>,
    ) : this(
        coroutineDispatchers = coroutineDispatchers,
        backendReporter = backendReporter,
        okHttpRequestUseCase = okHttpRequestUseCase,
        responseTransformer = ResponseTransformer.Factory.createTransformerWithErrors(
            responseSerializer = responseSerializer,
            errorDataSerializer = ErrorData.RequestError.serializer(),
        ),
    )
}
