/*
 * Runs one backend call as a chain of stages: build an OkHttp request from the params, execute it,
 * parse and report the response, then turn it into the final result. Each stage runs only if the
 * previous one succeeded. Otherwise the earlier exception is carried forward, so the caller gets
 * the first failure as a failed Result. Subclasses supply only the request builder.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.network.ErrorData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import okhttp3.Request
import okhttp3.Response

abstract class AbstractBackendRequest<in TParams, TResponse : Any, TErrorResponse : ErrorData, TResult>(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val backendReporter: BackendReporter,
    private val okHttpRequestUseCase: CoroutineUseCase<Request, Response>,
    private val responseTransformer: ResponseTransformer<TResponse, TErrorResponse>,
    private val resultTransformer: ResultTransformer<TParams, TResponse, TErrorResponse, TResult>,
) : UseCase<TParams, Result<TResult>>(coroutineDispatchers.io) {

    /**
     * Runs first. A timeout or any other error here becomes a failed result instead of being
     * thrown.
     */
    protected abstract val requestFactory: SuspendingRequest<TParams>

    override suspend fun run(params: TParams): Result<TResult> {
        // A timeout becomes a failed result, any other cancellation is propagated
        val request = try {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "transforming $params")
            }
            Result.success(requestFactory.createRequest(params))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val okResponse = if (request.isSuccess) kotlin.runCatching {
            val req = request.getOrThrow()
            okHttpRequestUseCase.execute(req).getOrThrow()
        } else {
            Result.failure(request.exceptionOrNull()!!)
        }
        val response = if (okResponse.isSuccess) kotlin.runCatching {
            val resp = okResponse.getOrThrow()
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "transforming $resp")
            }
            val backendResponse = responseTransformer.parseResponse(resp)
            // The response is reported before the result transform, so it is reported even if the
            // transform then fails.
            backendReporter.reportResult(backendResponse)
            backendResponse
        } else {
            Result.failure(okResponse.exceptionOrNull()!!)
        }
        val result = if (response.isSuccess) kotlin.runCatching {
            val response = response.getOrThrow()
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "transforming $response")
            }
            resultTransformer.transform(params, response)
        } else {
            Result.failure(response.exceptionOrNull()!!)
        }
        // runCatching also catches cancellations from the later stages, so non-timeout ones are
        // rethrown here to keep coroutine cancellation working.
        result.exceptionOrNull()?.let { if (it is CancellationException && it !is TimeoutCancellationException) throw it }
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Result is $result")
        }
        return result
    }
}
