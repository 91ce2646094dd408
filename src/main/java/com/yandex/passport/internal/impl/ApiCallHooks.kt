package com.yandex.passport.internal.impl

/**
 * Hooks that each intent-factory call uses: it calls trackCall first, and reportError only when
 * that call fails.
 */
interface ApiCallHooks {
    /** Reports a [RuntimeException] thrown while serving an API call. */
    fun reportError(ex: RuntimeException)

    /** Called at the start of every API call. */
    fun trackCall()
}
