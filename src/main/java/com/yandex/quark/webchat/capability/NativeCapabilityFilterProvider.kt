/*
 * Supplies the raw capability ID strings whose registration events should be suppressed.
 */
package com.yandex.quark.webchat.capability

interface NativeCapabilityFilterProvider {
    val filteredNativeCapabilities: Set<String>
}
