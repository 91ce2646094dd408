/*
 * Acts as an ActionExecutorConsumer itself and forwards each ActionExecutor it is given to
 * notifyAll of BaseConsumerRegistry, which is built with ActionExecutorConsumer::set as
 * consumeValue and ReplayCache.of(1).
 */
package com.yandex.quark.core.common.internal.consumer.actionExecutor

import com.yandex.quark.alice.actions.executor.ActionExecutor
import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache
import com.yandex.quark.dependencies.ActionExecutorConsumer

/**
 * Provides ActionExecutor to all [ActionExecutorConsumer]s.
 */
internal class ActionExecutorConsumerRegistry : BaseConsumerRegistry<ActionExecutorConsumer, ActionExecutor>(
    name = ConsumerRegistryName(NAME),
    consumeValue = ActionExecutorConsumer::set,
    replayCache = ReplayCache.of(1),
), ActionExecutorConsumer {

    /**
     * Every call, including a repeat with the same executor, goes straight to notifyAll with no
     * check or filtering.
     */
    override fun set(actionExecutor: ActionExecutor){
        notifyAll(value = actionExecutor)
    }

    private companion object {
        const val NAME = "ActionExecutorConsumerRegistry"
    }
}
