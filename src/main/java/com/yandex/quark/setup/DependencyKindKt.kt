/*
 * Resolves the sealed dependency-kind descriptions into values through exhaustive when
 * expressions: None runs the caller's none lambda, Custom returns the stored dependency, Default
 * runs the caller's factory. The toParameterized converters turn an argument-less Default into a
 * parameterized Default by calling defaultArgsFactory once, so a later make can hand those
 * arguments to its factory. toRestrictedOrNull maps into the restricted family, which has no None
 * case. The inline functions marked @PublishedApi can be called from public inline functions.
 */
package com.yandex.quark.setup

/**
 * Because the lambdas are inlined, only the branch that matches runs its lambda; Custom runs
 * neither.
 */
@PublishedApi
internal inline fun <T> DependencyKind<out T>.make(none: () -> T, f: () -> T): T {
    return when (this) {
        is DependencyKind.None -> none.invoke()
        is DependencyKind.Custom -> dependency
        is DependencyKind.Default -> f.invoke()
    }
}

/**
 * defaultArgsFactory runs only for Default; None and Custom never call it.
 */
internal inline fun <T, P> DependencyKind<T>.toParameterized(
    defaultArgsFactory: () -> P
): ParameterizedDependencyKind<T, P> {
    return when (this) {
        is DependencyKind.Default -> {
            ParameterizedDependencyKind.Default(defaultArgsFactory())
        }

        is DependencyKind.None ->
            ParameterizedDependencyKind.None

        is DependencyKind.Custom -> {
            ParameterizedDependencyKind.Custom(dependency)
        }
    }
}

/**
 * f receives the arguments stored when the kind was built, for example by toParameterized.
 */
@PublishedApi
internal inline fun <T, P> ParameterizedDependencyKind<out T, out P>.make(
    none: () -> T,
    f: (P) -> T
): T {
    return when (this) {
        is ParameterizedDependencyKind.None ->
            none()

        is ParameterizedDependencyKind.Custom ->
            dependency

        is ParameterizedDependencyKind.Default ->
            f(argsForDefault)
    }
}

/**
 * Restricted kinds have no None case, so the result is always Custom or Default.
 */
internal inline fun <T, P> RestrictedDependencyKind<T>.toParameterized(
    defaultArgsFactory: () -> P
): RestrictedParametrizedDependencyKind<T, P> {
    return when (this) {
        is RestrictedDependencyKind.Default ->
            RestrictedParametrizedDependencyKind.Default(
                defaultArgsFactory()
            )

        is RestrictedDependencyKind.Custom ->
            RestrictedParametrizedDependencyKind.Custom(dependency)
    }
}

/**
 * There is no none fallback, since a restricted kind is always Custom or Default.
 */
@PublishedApi
internal inline fun <T> RestrictedDependencyKind<out T>.make(f: () -> T): T {
    return when (this) {
        is RestrictedDependencyKind.Custom ->
            dependency

        is RestrictedDependencyKind.Default ->
            f()
    }
}

/**
 * There is no Default case, so no factory is needed.
 */
@PublishedApi
internal inline fun <T> CustomOrNoneDependencyKind<out T>.make(none: () -> T): T {
    return when (this) {
        is CustomOrNoneDependencyKind.None ->
            none()

        is CustomOrNoneDependencyKind.Custom ->
            dependency
    }
}

@PublishedApi
internal inline fun <T, P> RestrictedParametrizedDependencyKind<out T, out P>.make(f: (P) -> T): T {
    return when (this) {
        is RestrictedParametrizedDependencyKind.Custom ->
            dependency

        is RestrictedParametrizedDependencyKind.Default ->
            f(argsForDefault)
    }
}

/**
 * Null is returned only for None, so callers can tell apart having no dependency at all.
 */
@PublishedApi
internal inline fun <T> DependencyKind<out T>.toRestrictedOrNull(): RestrictedDependencyKind<T>? {
    return when (this) {
        is DependencyKind.None ->
            null

        is DependencyKind.Custom ->
            RestrictedDependencyKind.Custom(dependency)

        is DependencyKind.Default ->
            RestrictedDependencyKind.Default
    }
}
