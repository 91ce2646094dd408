/*
 * These helpers wait for a Dependency's Initialized value or read it at once.
 */
package com.yandex.quark.utils.dependency

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Combine re-checks all statuses on every change, and first suspends until every dependency is
 * Initialized.
 */
suspend fun awaitAllResolved(vararg dependencies: Dependency<*>) {
    combine(dependencies.map(Dependency<*>::status)) { statuses ->
        statuses.all { status -> status is DependencyStatus.Initialized<*> }
    }.first { allResolved -> allResolved }
}

suspend fun <R : Any> Dependency<R>.awaitResolving(): R {
    return status
        .filterIsInstance<DependencyStatus.Initialized<R>>()
        .first()
        .value
}

/**
 * Throws ClassCastException while the status is still NotSet.
 */
fun <T : Any> Dependency<T>.requireValue(): T {
    return (status.value as DependencyStatus.Initialized<T>).value
}

/**
 * Returns null rather than throwing while the status is NotSet.
 */
fun <R : Any> Dependency<R>.valueOrNull(): R? {
    return (status.value as? DependencyStatus.Initialized<R>)?.value
}
