package com.yandex.passport.common.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * One suspending operation whose outcome is a Result. execute() runs run() on the dispatcher the
 * use case was built with; a subclass overrides one of the two.
 */
abstract class CoroutineUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {
    open suspend fun run(params: P): Result<R> =
        throw UnsupportedOperationException("${javaClass.simpleName} overrides neither run nor execute")

    open suspend fun execute(params: P): Result<R> = withContext(coroutineDispatcher) { run(params) }
}
