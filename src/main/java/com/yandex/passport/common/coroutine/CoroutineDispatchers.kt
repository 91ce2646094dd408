package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the SDK's work runs on; tests may hand in others.
 */
interface CoroutineDispatchers {
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val main: CoroutineDispatcher

    /** Background work that outlives its caller (push registration): [io]. */
    fun backgroundDispatcher(): CoroutineDispatcher = io
}
