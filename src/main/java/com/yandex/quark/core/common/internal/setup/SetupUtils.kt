/*
 * Provides extension helpers that resolve a dependency through each kind's own make from the setup
 * package and then log which kind produced which concrete class. The none and default lambdas are
 * passed unchanged to that make, and these wrappers add only the logging step. Because the helpers
 * are inline with reified types, they expand at each call site.
 */
package com.yandex.quark.core.common.internal.setup

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.logger.Logger
import com.yandex.quark.setup.CustomOrNoneDependencyKind
import com.yandex.quark.setup.DependencyKind
import com.yandex.quark.setup.MetricaKind
import com.yandex.quark.setup.ParameterizedDependencyKind
import com.yandex.quark.setup.RestrictedDependencyKind
import com.yandex.quark.setup.RestrictedParametrizedDependencyKind
import com.yandex.quark.setup.make

@InternalApi
@PublishedApi
internal inline fun <reified T : Any, reified P : Any> MetricaKind<T, P>.make(
    logger: Logger,
    none: () -> T,
    default: (P) -> T
): T = make(none, default).also { it?.logDependency(logger, this) }

@InternalApi
@PublishedApi
internal inline fun <reified T : Any> DependencyKind<T>.make(logger: Logger, none: () -> T, default: () -> T): T {
    return make(none, default).also { it?.logDependency(logger, this) }
}

@InternalApi
@PublishedApi
internal inline fun <reified T : Any, reified P : Any> ParameterizedDependencyKind<T, P>.make(
    logger: Logger,
    none: () -> T,
    default: (P) -> T
): T {
    return make(none, default).also { it?.logDependency(logger, this) }
}

@InternalApi
@PublishedApi
internal inline fun <reified T : Any> RestrictedDependencyKind<T>.make(logger: Logger, default: () -> T): T {
    return make(default).also { it?.logDependency(logger, this) }
}

@InternalApi
@PublishedApi
internal inline fun <reified T : Any> CustomOrNoneDependencyKind<T>.make(logger: Logger, none: () -> T): T {
    return make(none).also { it?.logDependency(logger, this) }
}

@InternalApi
private inline fun <reified T : Any, reified P : Any> RestrictedParametrizedDependencyKind<T, P>.make(
    logger: Logger,
    default: (parameters: P) -> T
): T {
    return make(default).also { it?.logDependency(logger, this) }
}

@InternalApi
@PublishedApi
internal fun <T : Any, P : Any> T.logDependency(logger: Logger, kind: P) {
    logger.debug(TAG, "Dependency provided: ${kind.javaClass.name} -> ${this.javaClass.name}")
}

private const val TAG = "Setup"
