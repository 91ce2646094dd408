package com.yandex.passport.common.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay

/**
 * Runs [useCase] until it succeeds, a failure [shouldRetry] refuses, or [maxRetries] retries are
 * spent (the last failure is the answer); [retryStrategy] spaces the attempts by [retryDelay] (ms).
 */
abstract class RetryingUseCase<in P, T>(
    coroutineDispatcher: CoroutineDispatcher,
    private val useCase: CoroutineUseCase<P, T>,
) : CoroutineUseCase<P, T>(coroutineDispatcher) {
    abstract var retryDelay: Long
    abstract var retryStrategy: RetryStrategy
    abstract var maxRetries: Int

    /** Every failure is retried unless a subclass says otherwise. */
    open fun shouldRetry(throwable: Throwable): Boolean = true

    override suspend fun run(params: P): Result<T> {
        var attempt = 0
        while (true) {
            val result = useCase.execute(params)
            val error = result.exceptionOrNull() ?: return result
            if (attempt >= maxRetries || !shouldRetry(error)) return result
            attempt++
            when (retryStrategy) {
                RetryStrategy.CONSTANT -> delay(retryDelay)
            }
        }
    }
}
