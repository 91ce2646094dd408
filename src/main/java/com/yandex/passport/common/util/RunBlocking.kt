package com.yandex.passport.common.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Runs a suspending call that answers with a [Result] on the calling thread and returns that
 * result. Thrown errors come back as a failed Result too.
 */
fun <T> runBlockingResult(block: suspend CoroutineScope.() -> Result<T>): Result<T> =
    runCatching { runBlocking { block() } }.fold({ it }, { Result.failure(it) })

/**
 * Runs a suspending block on the calling thread; its value or its error comes back as a [Result].
 */
fun <T> runBlockingCatching(block: suspend CoroutineScope.() -> T): Result<T> =
    runCatching { runBlocking { block() } }
