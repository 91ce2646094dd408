/*
 * Lets blocking callers run suspending use cases and backend requests: each overload blocks the
 * calling thread until run finishes, then returns the value or rethrows the failure.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.data.network.core.AbstractBackendRequest
import kotlinx.coroutines.runBlocking

internal object JavaUseCaseExecutor {

    fun <TParams, TResult> execute(useCase: CoroutineUseCase<TParams, TResult>, params: TParams): TResult {
        return runBlocking {
            useCase.run(params).getOrThrow()
        }
    }

    /**
     * A separate overload is needed because backend requests are also typed by their response and
     * error data.
     */
    fun <TParams, TResponse : Any, TErrorResponse : ErrorData, TResult> execute(
        useCase: AbstractBackendRequest<TParams, TResponse, TErrorResponse, TResult>,
        params: TParams
    ): TResult {
        return runBlocking {
            useCase.run(params).getOrThrow()
        }
    }
}
