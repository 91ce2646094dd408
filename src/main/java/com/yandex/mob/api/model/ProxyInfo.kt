package com.yandex.mob.api.model

/**
 * A proxy the SDK selected for an API, and whether requests go to it by IP instead of resolving
 * its host.
 */
data class ProxyInfo(
    val proxy: MobProxy,
    val isIpConnection: Boolean,
)
