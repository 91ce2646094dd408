/*
 * Groups app id, platform, app version and quark version as one value.
 */
package com.yandex.quark.contracts.internal.config

import com.yandex.quark.annotations.InternalApi

@InternalApi
data class CommonQuarkConfig(
    val appId: String,
    val platform: String,
    val appVersion: String,
    val quarkVersion: String,
)
