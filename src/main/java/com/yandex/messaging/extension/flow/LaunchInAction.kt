package com.yandex.messaging.extension.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Collects the flow in [scope], running [action] on each value; the job ends with the flow or the scope. */
fun <T> Flow<T>.launchInAction(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    onEach(action).launchIn(scope)
