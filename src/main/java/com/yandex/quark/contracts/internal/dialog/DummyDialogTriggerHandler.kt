/*
 * Handles dialog triggers by ignoring them; it is the proxy's default delegate.
 */
package com.yandex.quark.contracts.internal.dialog

import com.yandex.quark.annotations.InternalApi

@InternalApi
public class DummyDialogTriggerHandler : DialogTriggerHandler {
    override fun handleTrigger(trigger: DialogTrigger) = Unit
}
