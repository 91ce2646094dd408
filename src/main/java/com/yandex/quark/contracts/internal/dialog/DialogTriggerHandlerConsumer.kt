package com.yandex.quark.contracts.internal.dialog

import com.yandex.quark.annotations.InternalApi

/** Gets the handler of dialog triggers. */
@InternalApi
interface DialogTriggerHandlerConsumer {
    fun setDialogTriggerHandler(handler: DialogTriggerHandler)
}
