/*
 * Passes a DialogTriggerHandler to the consumers held by BaseConsumerRegistry through
 * setDialogTriggerHandler, given as consumeValue. The registry is also a
 * DialogTriggerHandlerConsumer, so it can stand wherever one consumer is expected, and it uses a
 * replay cache of capacity one.
 */
package com.yandex.quark.core.common.internal.consumer.dialogTriggerHandler

import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache
import com.yandex.quark.contracts.internal.dialog.DialogTriggerHandler
import com.yandex.quark.contracts.internal.dialog.DialogTriggerHandlerConsumer

internal class DialogTriggerHandlerConsumerRegistry :
    BaseConsumerRegistry<DialogTriggerHandlerConsumer, DialogTriggerHandler>(
        name = ConsumerRegistryName(NAME),
        consumeValue = { consumer, element -> consumer.setDialogTriggerHandler(element) },
        replayCache = ReplayCache.of(capacity = 1)
    ),
    DialogTriggerHandlerConsumer {
    // The handler is only forwarded; storing it and delivering it are left to notifyAll in the
    // base class.
    override fun setDialogTriggerHandler(handler: DialogTriggerHandler) {
        notifyAll(handler)
    }

    private companion object {
        private const val NAME = "DialogTriggerHandlerConsumerRegistry"
    }
}
