package com.yandex.quark.contracts.internal.consumer

import com.yandex.quark.annotations.InternalApi

/** A consumer registry that can also hand a value to every consumer it holds. */
@InternalApi
interface NotifiableConsumerRegistry<Consumer, Value> : ConsumerRegistry<Consumer> {
    fun notifyAll(value: Value)
}
