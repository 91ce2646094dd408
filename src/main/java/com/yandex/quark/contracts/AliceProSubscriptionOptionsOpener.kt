package com.yandex.quark.contracts

/** Opens the screen with the assistant subscription options. */
fun interface AliceProSubscriptionOptionsOpener {
    fun open()
}
