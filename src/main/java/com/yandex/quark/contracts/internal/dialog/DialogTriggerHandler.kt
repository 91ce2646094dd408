package com.yandex.quark.contracts.internal.dialog

import com.yandex.quark.annotations.InternalApi

/** Starts or interrupts a dialog with the assistant on a trigger. */
@InternalApi
fun interface DialogTriggerHandler {
    fun handleTrigger(trigger: DialogTrigger)
}
