package com.yandex.quark.configuration

import com.yandex.quark.logger.LogLevel

/** What a Quark instance is started with. */
data class QuarkConfig(
    val paths: Paths,
    val deviceId: DeviceId,
    val platformName: String,
    val appVersion: String,
    val aliceConfig: AliceConfig,
    val logLevel: LogLevel = LogLevel.Info,
    val language: Language = Language.Russian,
    val waitForAuthToRegister: Boolean = false,
    val hostConfig: HostConfig = HostConfig(),
)
