package com.yandex.quark.contracts.internal.alice.errors.internal

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError

/** Reports an error to the assistant's error listeners. */
@InternalApi
fun interface ErrorEmitter {
    fun emit(error: QuarkError)
}
