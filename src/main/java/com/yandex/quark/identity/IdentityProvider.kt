package com.yandex.quark.identity

/** The ids the SDK sends with its requests. */
interface IdentityProvider {
    val deviceId: String
    val uuid: String
}
