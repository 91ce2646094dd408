package com.yandex.quark.alice.errors

import com.yandex.quark.errors.QuarkError

/** Handles one error the assistant reports. */
fun interface ErrorHandler {
    fun onError(error: QuarkError)
}
