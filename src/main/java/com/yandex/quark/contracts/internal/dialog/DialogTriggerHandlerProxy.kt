/*
 * Forwards dialog triggers to a replaceable handler that is a no-op by default until
 * setActualHandler swaps it.
 */
package com.yandex.quark.contracts.internal.dialog

import com.yandex.quark.annotations.InternalApi

@InternalApi
public class DialogTriggerHandlerProxy(
    delegate: DialogTriggerHandler = DummyDialogTriggerHandler(),
) : DialogTriggerHandler {
    /**
     * Volatile, so a handler set on one thread is seen by triggers raised on others.
     */
    @Volatile
    private var delegate: DialogTriggerHandler = delegate

    public override fun handleTrigger(trigger: DialogTrigger) {
        delegate.handleTrigger(trigger)
    }

    public fun setActualHandler(handler: DialogTriggerHandler) {
        delegate = handler
    }
}
