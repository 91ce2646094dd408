package com.yandex.passport.common.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A use case whose run() always executes on the dispatcher it was built with.
 */
abstract class UseCase<in P, out R>(private val coroutineDispatcher: CoroutineDispatcher) {
    abstract suspend fun run(params: P): R

    open suspend fun execute(params: P): R = withContext(coroutineDispatcher) { run(params) }

    suspend operator fun invoke(params: P): R = execute(params)
}
