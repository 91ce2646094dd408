package com.yandex.messaging.internal.backendconfig

import com.yandex.messaging.core.net.entities.BackendConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Hands the messenger's backend config, as its holder keeps it, to the code that reads it: the
 * current config, or the current one first and then each new one.
 */
class BackendConfigBridge(private val config: StateFlow<BackendConfig>) {

    fun currentConfig(): BackendConfig = config.value

    fun observeConfig(): Flow<BackendConfig> = config
}
