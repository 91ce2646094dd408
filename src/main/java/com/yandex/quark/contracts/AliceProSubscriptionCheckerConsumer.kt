package com.yandex.quark.contracts

/** Gets the client's subscription checker. */
interface AliceProSubscriptionCheckerConsumer {
    fun set(checker: AliceProSubscriptionChecker)
}
