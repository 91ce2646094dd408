/*
 * Models a host override: either unspecified, or a custom host string.
 */
package com.yandex.quark.configuration

sealed interface Host {
    data object Unspecified : Host
    data class Custom(val value: String) : Host
}
