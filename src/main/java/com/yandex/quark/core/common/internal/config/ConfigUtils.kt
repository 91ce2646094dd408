/*
 * Maps the public QuarkConfig and AliceConfig into their internal forms, and reduces an internal
 * config to a CommonQuarkConfig. Directory paths are derived from the working directory, an
 * optional data-directory override and quarkDirs, while the remaining caller arguments pass
 * through unchanged. The nested AliceConfig is converted by the second function.
 */
package com.yandex.quark.core.common.internal.config

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.configuration.AliceConfig
import com.yandex.quark.configuration.QuarkConfig
import com.yandex.quark.contracts.internal.config.CommonQuarkConfig
import com.yandex.quark.files.QuarkDirs

/**
 * With only quarkDirs given, defaults yield no placeholders, custom authentication, sound download
 * or sound logging, and a null hardware revision.
 */
@InternalApi
fun QuarkConfig.toInternalConfig(
    quarkDirs: QuarkDirs,
    additionalConfigPlaceholders: Map<String, String> = emptyMap(),
    useCustomAuthentication: Boolean = false,
    downloadSounds: Boolean = false,
    hardwareRevision: String? = null,
    customDataDirectoryPath: String? = null,
    enableSoundLogger: Boolean = false
): QuarkConfigInternal {

    val platFormName = platformName
    // A non-null override wins; otherwise data shares the working directory, so working "/w" with
    // a null override gives "/w".
    val dataDirectoryPath = customDataDirectoryPath ?: paths.workingDirectoryPath

    // The system directory always hangs off the working directory, so "/w" yields "/w/system" even
    // when the data override is set.
    val resultPaths = PathsInternal(
        workingDirectoryPath = paths.workingDirectoryPath,
        dataDirectoryPath = dataDirectoryPath,
        systemDirectoryPath = "${paths.workingDirectoryPath}/system",
        temporaryDirectoryPath = paths.temporaryDirectoryPath,
        configDirectoryPath = quarkDirs.configPath().absolutePath,
    )

    return QuarkConfigInternal(
        paths = resultPaths,
        deviceId = deviceId.enrich(platFormName),
        platformName = this@toInternalConfig.platformName,
        appVersion = appVersion,
        aliceConfig = aliceConfig.toInternalConfig(),
        logLevel = logLevel,
        language = language,
        additionalConfigPlaceholders = additionalConfigPlaceholders,
        useCustomAuthentication = useCustomAuthentication,
        downloadSounds = downloadSounds,
        hardwareRevision = hardwareRevision,
        enableSoundLogger = enableSoundLogger,
        waitForAuthToRegister = waitForAuthToRegister,
        hostConfig = hostConfig,
    )
}

@InternalApi
fun AliceConfig.toInternalConfig(): AliceConfigInternal {
    return AliceConfigInternal(
        appId = appId,
        speechkitApiKey = speechkitApiKey,
        isLocalSpotterEnabled = isSpotterEnabled,
        isDebugSpotterEnabled = isSpotterEnabled,
        uuid = uuid,
        uuidPrefix = responseMode,
        isVocalizerDebugAudioEnabled = vocalizerEnabled,
    )
}

@InternalApi
fun QuarkConfigInternal.toCommonConfig(): CommonQuarkConfig =
    CommonQuarkConfig(aliceConfig.appId, platformName, appVersion, "1.85.1")
