package com.yandex.passport.common.account

/** An account's uid as the SDK's common layer (the web sign-in engine) knows it. */
interface AccountUid {
    val environment: CommonEnvironment
    val value: Long
}
