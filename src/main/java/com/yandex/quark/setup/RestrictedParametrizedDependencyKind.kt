package com.yandex.quark.setup

/** Like [RestrictedDependencyKind], but the default implementation is built from arguments. */
sealed class RestrictedParametrizedDependencyKind<out T, out P> {
    class Default<out P>(val argsForDefault: P) : RestrictedParametrizedDependencyKind<Nothing, P>()
    class Custom<out T>(val dependency: T) : RestrictedParametrizedDependencyKind<T, Nothing>()
}
