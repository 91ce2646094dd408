/*
 * Helpers for calling chat request consumers, flow loaders and use cases with a Unit parameter,
 * and for launching consumers in a coroutine scope. Their results go to a callback or are dropped.
 */
package com.yandex.messaging.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ChatRequestConsumer
import kotlinx.coroutines.flow.Flow
import unnamed.FlowLoader
import unnamed.FlowUseCase

fun defaultScope(): CoroutineScope {
    return createScope()
}

fun <T> FlowLoader<Unit, T>.callWithUnit(): Flow<T> {
    return load(Unit)
}

fun <T> FlowUseCase<Unit, T>.callWithUnit(): Flow<T> {
    return execute(Unit)
}

suspend fun <T> ChatRequestConsumer<Unit, T>.executeSuspend(): T {
    return execute(Unit)
}

@JvmName("executeSuspendOf")
suspend fun <T> executeSuspend(useCase: ChatRequestConsumer<Unit, T>): T = useCase.executeSuspend()

fun <T> SimpleUseCase<Unit, T>.executeUnit() {
    launch(Unit)
}

fun <R> ChatRequestConsumer<Unit, R>.launchIn(
    scope: CoroutineScope,
    onResult: (R) -> Unit
) {
    // onResult runs in the scope's context only after execute returns; if execute throws, onResult
    // is skipped and the exception goes to the scope.
    scope.launch {
        onResult(execute(Unit))
    }
}

fun <T, R> ChatRequestConsumer<T, R>.launchInWithParams(
    scope: CoroutineScope,
    params: T,
    onResult: (R) -> Unit = ::ignoreResult
): Unit {
    scope.launch {
        onResult(execute(params))
    }
}

private fun ignoreResult(result: Any?) {
    // Ничего не делаем
}

/**
 * SupervisorJob keeps one failing child from cancelling the others, and Main.immediate runs a
 * launch at once when already on the main thread. Each call makes a separate job, so scopes cancel
 * independently.
 */
private fun createScope(): CoroutineScope {
    return CoroutineScope(
        context = SupervisorJob() + Dispatchers.Main.immediate
    )
}
