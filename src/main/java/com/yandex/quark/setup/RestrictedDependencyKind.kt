package com.yandex.quark.setup

/** A dependency the SDK can't do without: its own default or one the client supplies. */
sealed class RestrictedDependencyKind<out T> {
    object Default : RestrictedDependencyKind<Nothing>()
    class Custom<out T>(val dependency: T) : RestrictedDependencyKind<T>()
}
