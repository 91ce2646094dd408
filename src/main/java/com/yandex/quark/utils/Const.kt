package com.yandex.quark.utils

/** A value read each time it is needed (it may change between reads). */
fun interface Const<out T> {
    fun get(): T

    val currentValue: T
        get() = get()
}
