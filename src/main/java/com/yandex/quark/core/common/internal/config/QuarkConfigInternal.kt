/*
 * Holds the internal form of the client's config as the SDK's parts read it. Besides paths and
 * assistant settings, it carries values QuarkConfig lacks: config placeholders, custom
 * authentication, sound downloading, the hardware revision and sound logging. All three types are
 * data classes, so equality and copy go by value. The enrich extension returns the device id
 * unchanged, whatever the platform name.
 */
package com.yandex.quark.core.common.internal.config

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.configuration.DeviceId
import com.yandex.quark.configuration.HostConfig
import com.yandex.quark.configuration.Language
import com.yandex.quark.logger.LogLevel

/** [com.yandex.quark.configuration.QuarkConfig] as the SDK's parts read it. */
@InternalApi
data class QuarkConfigInternal(
    val paths: PathsInternal,
    val deviceId: DeviceId,
    val platformName: String,
    val appVersion: String,
    val aliceConfig: AliceConfigInternal,
    val logLevel: LogLevel,
    val language: Language,
    val additionalConfigPlaceholders: Map<String, String>,
    val useCustomAuthentication: Boolean,
    val downloadSounds: Boolean,
    val hardwareRevision: String?,
    val enableSoundLogger: Boolean,
    val waitForAuthToRegister: Boolean,
    val hostConfig: HostConfig,
)

/**
 * Holds the five directory paths as plain strings; nothing here checks that they exist.
 */
@InternalApi
data class PathsInternal(
    val workingDirectoryPath: String,
    val dataDirectoryPath: String,
    val systemDirectoryPath: String,
    val temporaryDirectoryPath: String,
    val configDirectoryPath: String,
)

/**
 * Carries the app and speech ids beside Boolean switches for the local spotter, the debug spotter
 * and vocalizer debug audio.
 */
@InternalApi
data class AliceConfigInternal(
    val appId: String,
    val speechkitApiKey: String,
    val isLocalSpotterEnabled: Boolean,
    val isDebugSpotterEnabled: Boolean,
    val uuid: String,
    val uuidPrefix: com.yandex.quark.alice.config.ResponseMode,
    val isVocalizerDebugAudioEnabled: Boolean,
)

/** The device id as the SDK sends it; a blank id is not filled in here. */
internal fun DeviceId.enrich(platformName: String): DeviceId = this
