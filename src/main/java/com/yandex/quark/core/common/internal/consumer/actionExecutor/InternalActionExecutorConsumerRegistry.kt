/*
 * Acts as an InternalActionExecutorConsumer itself and forwards each InternalActionExecutor it
 * receives to notifyAll of BaseConsumerRegistry, which is built with
 * InternalActionExecutorConsumer::setInternalActionExecutor as consumeValue and ReplayCache.of(1).
 */
package com.yandex.quark.core.common.internal.consumer.actionExecutor

import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutor
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutorConsumer
import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache

/**
 * Provides InternalActionExecutor to all [InternalActionExecutorConsumer]s.
 */
internal class InternalActionExecutorConsumerRegistry : BaseConsumerRegistry<InternalActionExecutorConsumer, InternalActionExecutor>(
    name = ConsumerRegistryName(NAME),
    consumeValue = InternalActionExecutorConsumer::setInternalActionExecutor,
    replayCache = ReplayCache.of(1),
), InternalActionExecutorConsumer {

    /**
     * The consumeValue given to the base class names this same interface method, so the registry
     * and the consumers it serves share one entry point.
     */
    override fun setInternalActionExecutor(executor: InternalActionExecutor){
        notifyAll(value = executor)
    }

    private companion object {
        const val NAME = "InternalActionExecutorConsumerRegistry"
    }
}
