package com.yandex.passport.internal.entities

/**
 * A device sign-in the backend opened: the [deviceCode] this device keeps, the [userCode] the user
 * types at [verificationUrl] on another device, how long the codes live ([expiresIn], seconds) and
 * how often to ask whether the user has confirmed ([interval], seconds).
 */
data class DeviceCode(
    val deviceCode: String,
    val userCode: String,
    val verificationUrl: String,
    val expiresIn: Int,
    val interval: Int,
)
