package ru.yandex.flutter_quark

import android.content.Context
import com.yandex.quark.configuration.AliceConfig
import com.yandex.quark.configuration.Language
import com.yandex.quark.configuration.QuarkConfig
import com.yandex.quark.configuration.paths
import com.yandex.quark.logger.LogLevel
import ru.yandex.flutter_quark.generated.features.quark_api.QuarkInitConfig
import ru.yandex.flutter_quark.generated.features.quark_api.Language as FlutterLanguage
import ru.yandex.flutter_quark.generated.features.quark_api.LogLevel as FlutterLogLevel

/**
 * Builds the Quark SDK config from what Dart passes to initialize: the SDK works in the app's
 * files and cache folders, the app's package is the assistant's app id, and the log level and
 * language are taken one to one. A blank device id is refused.
 */
class ConfigBuilder {
    fun build(context: Context, initConfig: QuarkInitConfig): QuarkConfig {
        require(initConfig.deviceId.isNotBlank()) { "deviceId must not be blank" }
        return QuarkConfig(
            paths = paths(context),
            deviceId = initConfig.deviceId,
            platformName = initConfig.platformName,
            appVersion = initConfig.appVersion,
            aliceConfig = AliceConfig(
                appId = context.packageName,
                speechkitApiKey = initConfig.speechkitApiKey,
                isSpotterEnabled = initConfig.isSpotterEnabled,
                uuid = initConfig.uuid,
            ),
            logLevel = initConfig.logLevel.toQuarkLogLevel(),
            language = initConfig.language.toQuarkLanguage(),
        )
    }

    private fun FlutterLogLevel.toQuarkLogLevel(): LogLevel = when (this) {
        FlutterLogLevel.VERBOSE -> LogLevel.Verbose
        FlutterLogLevel.DEBUG -> LogLevel.Debug
        FlutterLogLevel.INFO -> LogLevel.Info
        FlutterLogLevel.WARNING -> LogLevel.Warning
        FlutterLogLevel.ERROR -> LogLevel.Error
        FlutterLogLevel.FATAL -> LogLevel.Fatal
    }

    private fun FlutterLanguage.toQuarkLanguage(): Language = when (this) {
        FlutterLanguage.RUSSIAN -> Language.Russian
        FlutterLanguage.ARABIC -> Language.Arabic
        FlutterLanguage.KAZAKH -> Language.Kazakh
        FlutterLanguage.TURKISH -> Language.Turkish
        FlutterLanguage.UZBEK -> Language.Uzbek
    }
}
