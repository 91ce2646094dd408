package com.yandex.quark.setup

/** How the SDK gets one of its dependencies: none, its own default, or one the client supplies. */
sealed class DependencyKind<out T> {
    object None : DependencyKind<Nothing>()
    object Default : DependencyKind<Nothing>()
    class Custom<out T>(val dependency: T) : DependencyKind<T>()
}
