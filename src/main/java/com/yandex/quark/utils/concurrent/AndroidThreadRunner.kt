package com.yandex.quark.utils.concurrent

/** Runs work on the main (UI) thread. */
interface AndroidThreadRunner {
    fun runOnUiThread(action: () -> Unit)
}
