package com.yandex.quark.contracts.internal.alice

import com.yandex.quark.annotations.InternalApi

/** Takes the assistant's events (state, responses, errors, readiness). */
@InternalApi
fun interface AliceEventConsumer {
    fun consumeAliceEvent(event: AliceEvent)
}
