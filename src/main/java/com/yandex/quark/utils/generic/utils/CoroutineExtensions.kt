/*
 * Creates supervisor-backed coroutine scopes and launch or async helpers that add an optional
 * CoroutineName to the context before delegating. The dispatcher-specific variants fix the
 * dispatcher and pass only the name and block. Each helper shares the private plus(name)
 * extension, which leaves the context unchanged when the name is null.
 */
package com.yandex.quark.utils.generic.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Scope backed by a [SupervisorJob] and the given dispatcher.
 */
fun defaultCoroutineScope(defaultDispatcher: CoroutineDispatcher = Dispatchers.Default): CoroutineScope = CoroutineScope(
    SupervisorJob() + defaultDispatcher
)

/**
 * A CoroutineName already in context is replaced by this one, since the right-hand element of a
 * context sum wins for the same key.
 */
fun CoroutineScope.launchNamed(
    name: String,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = launch(context.plus(name), start, block)

fun <T> CoroutineScope.asyncNamed(
    name: String,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
) = async(context.plus(name), start, block)

fun CoroutineScope.launchOnUnconfined(
    name: String? = null,
    block: suspend CoroutineScope.() -> Unit
) = launch(Dispatchers.Unconfined.plus(name), block = block)

fun CoroutineScope.launchOnMain(
    name: String? = null,
    block: suspend CoroutineScope.() -> Unit
) = launch(Dispatchers.Main.plus(name), block = block)

fun CoroutineScope.launchOnDefault(
    name: String? = null,
    block: suspend CoroutineScope.() -> Unit
) = launch(Dispatchers.Default.plus(name), block = block)

fun CoroutineScope.launchOnIO(
    name: String? = null,
    block: suspend CoroutineScope.() -> Unit
) = launch(Dispatchers.IO.plus(name), block = block)

/**
 * For example, launchOnIO() with no name runs on Dispatchers.IO alone, while launchOnIO("sync")
 * runs on Dispatchers.IO + CoroutineName("sync").
 */
private fun CoroutineContext.plus(name: String?): CoroutineContext {
    return name?.let { plus(CoroutineName(name)) } ?: this
}
