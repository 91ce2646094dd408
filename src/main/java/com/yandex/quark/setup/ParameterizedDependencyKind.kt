package com.yandex.quark.setup

/** Like [DependencyKind], but the default implementation is built from arguments. */
sealed class ParameterizedDependencyKind<out T, out P> {
    object None : ParameterizedDependencyKind<Nothing, Nothing>()
    class Default<out P>(val argsForDefault: P) : ParameterizedDependencyKind<Nothing, P>()
    class Custom<out T>(val dependency: T) : ParameterizedDependencyKind<T, Nothing>()
}
