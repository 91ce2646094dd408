package com.yandex.quark.utils

/** A handle that undoes a subscription or stops a running task. */
fun interface Disposable {
    fun dispose()

    /** Nothing to undo. */
    object Null : Disposable {
        override fun dispose() = Unit
    }
}
