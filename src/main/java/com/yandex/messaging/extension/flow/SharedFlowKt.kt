package com.yandex.messaging.extension.flow

import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.Assertions

/**
 * Emits without suspending (the flow's buffer takes the value); a value the buffer cannot take is
 * dropped, which fails only while assertions are on. Callers import it under another name
 * (`emitEvent`), as the flow's own tryEmit shadows it.
 */
fun <T> MutableSharedFlow<T>.tryEmit(value: T): Boolean {
    val emitted = this.tryEmit(value)
    if (!emitted && !Assertions.isDisabled()) {
        Assertions.fail("tryEmit failed to emit value")
    }
    return emitted
}
