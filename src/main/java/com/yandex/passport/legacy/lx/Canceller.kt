package com.yandex.passport.legacy.lx

/**
 * A handle to background work: cancel() stops its callbacks from being delivered.
 */
fun interface Canceller {
    fun cancel()
}
