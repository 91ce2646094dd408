package com.yandex.quark.contracts

/** Tells whether the user has the assistant's paid subscription. */
interface AliceProSubscriptionChecker
