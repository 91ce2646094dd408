package com.yandex.passport.common.domain

/**
 * One suspending operation with its input and result.
 */
interface CoroutineUseCase<in P, out R> {
    suspend fun execute(params: P): R
}
