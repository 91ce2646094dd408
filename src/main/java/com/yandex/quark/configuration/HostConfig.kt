package com.yandex.quark.configuration

/**
 * Host config for web environment.
 */
data class HostConfig(
    val web: Host = Host.Unspecified,
)
