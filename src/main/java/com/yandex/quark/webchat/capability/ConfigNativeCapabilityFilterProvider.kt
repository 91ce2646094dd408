/*
 * Reads the filtered native capability set from the config flow's current value on each access, so
 * later config updates take effect.
 */
package com.yandex.quark.webchat.capability

import com.yandex.quark.webchat.config.WebChatConfigProvider

class ConfigNativeCapabilityFilterProvider(private val configProvider: WebChatConfigProvider) : NativeCapabilityFilterProvider {
    override val filteredNativeCapabilities: Set<String>
        get() = configProvider.configFlow.value.filteredNativeCapabilities
}
