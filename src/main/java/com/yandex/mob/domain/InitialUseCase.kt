/*
 * Seeds first-run state: when no config is stored, it loads the environment's default config and
 * stores it, saves one starting proxy per API and clears the provision map.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobEnvironment
import com.yandex.mob.api.model.ProxyInfo
import unnamed.ApiValueSource
import unnamed.ConfigDataStorage
import unnamed.DefaultConfigProvider
import unnamed.SelectedProxiesStorage

class InitialUseCase(
    private val environment: MobEnvironment,
    private val defaultConfigProvider: DefaultConfigProvider,
    private val configDataStorage: ConfigDataStorage,
    private val selectedProxiesStorage: SelectedProxiesStorage,
    private val provisionMapStorage: ApiValueSource,
) {
    suspend operator fun invoke() {
        // Only a missing config triggers seeding, so later calls leave the stored config and proxy
        // choice alone.
        if (configDataStorage.getConfig() == null) {
            // For proxies a1, a2 (API A) and b1 (API B), this selects a1 and b1, both flagged
            // false, in first-seen API order.
            defaultConfigProvider.getConfig(environment).also { remoteConfig ->
                // Pick the first proxy of each API as the initial selection
                val selectedProxies = remoteConfig.proxyList
                    .groupBy { it.apiName }
                    .map { (_, proxies) ->
                        proxies.firstOrNull()?.let { ProxyInfo(it, false) }
                    }
                    .filterNotNull()
                selectedProxiesStorage.saveProxies(selectedProxies)
                configDataStorage.setConfig(remoteConfig)
                provisionMapStorage.clear()
            }
        }
    }
}
