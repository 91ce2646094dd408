package com.yandex.quark.contracts.internal.alice.action

import com.yandex.quark.annotations.InternalApi

/** Gets the SDK's internal action executor. */
@InternalApi
interface InternalActionExecutorConsumer {
    fun setInternalActionExecutor(executor: InternalActionExecutor)
}
