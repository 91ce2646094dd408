/*
 * Builds a user-agent suffix from the common Quark config, in the form quark/quarkVersion
 * platform/appVersion. It returns null while that config is unavailable.
 */
package com.yandex.quark.webchat.useragent

import com.yandex.quark.contracts.internal.config.CommonQuarkConfigProvider

class UserAgentSuffixProvider(private val commonQuarkConfigProvider: CommonQuarkConfigProvider) {
    fun provide(): String? {
        val commonQuarkConfig = commonQuarkConfigProvider.commonQuarkConfig
        return if (commonQuarkConfig != null) {
            "quark/${commonQuarkConfig.quarkVersion} ${commonQuarkConfig.platform}/${commonQuarkConfig.appVersion}"
        } else {
            null
        }
    }
}
