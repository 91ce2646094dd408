package com.yandex.quark.setup

/** An optional dependency that only the client can supply. */
sealed class CustomOrNoneDependencyKind<out T> {
    object None : CustomOrNoneDependencyKind<Nothing>()
    class Custom<out T>(val dependency: T) : CustomOrNoneDependencyKind<T>()
}
