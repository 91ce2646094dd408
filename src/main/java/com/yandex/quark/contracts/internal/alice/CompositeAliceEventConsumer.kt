package com.yandex.quark.contracts.internal.alice

import com.yandex.quark.annotations.InternalApi

/** Passes the assistant's events on to the consumers it holds. */
@InternalApi
interface CompositeAliceEventConsumer : AliceEventConsumer {
    fun addConsumer(consumer: AliceEventConsumer)
    fun removeConsumer(consumer: AliceEventConsumer)
}
