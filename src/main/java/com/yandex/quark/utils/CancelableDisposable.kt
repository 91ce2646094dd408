package com.yandex.quark.utils

import java.util.concurrent.atomic.AtomicBoolean

/** A disposable whose action runs at most once, whether it is disposed or cancelled. */
class CancelableDisposable(private val action: () -> Unit) : Disposable {
    private val done = AtomicBoolean(false)

    fun cancel() {
        if (done.compareAndSet(false, true)) action()
    }

    override fun dispose() = cancel()
}
