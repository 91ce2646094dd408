package com.yandex.mob.api.model

import kotlinx.serialization.Serializable

/**
 * A proxy the SDK selected for an API, and whether requests go to it by IP instead of resolving
 * its host.
 */
@Serializable
data class ProxyInfo(
    @Serializable(with = MobProxy.MobProxySerializer::class)
    val proxy: MobProxy,
    val isIpConnection: Boolean,
)
