package com.yandex.quark.utils.extension

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * additionalContext is added last, so its elements replace matching ones from this scope and from
 * the new job.
 */
fun CoroutineScope.childSupervisorScope(additionalContext: CoroutineContext = EmptyCoroutineContext): CoroutineScope {
    // The new scope's job is a child of this scope's job.
    val newContext = coroutineContext + SupervisorJob(coroutineContext[Job]) + additionalContext
    return CoroutineScope(newContext)
}
