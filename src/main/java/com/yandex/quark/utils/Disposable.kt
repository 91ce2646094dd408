package com.yandex.quark.utils

/** A handle that undoes a subscription or stops a running task. */
fun interface Disposable {
    fun dispose()

    companion object {
        /** Nothing to undo. */
        @JvmField
        val Null: Disposable = Disposable { }
    }
}
