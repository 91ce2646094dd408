/*
 * Forwards location SDK log records and data chunks to Dart over a Flutter MethodChannel. Every
 * channel call is scheduled on uiScheduler rather than run on the calling thread. Non-error logs
 * are filtered by level against the Config read on each call, which falls back to all-disabled
 * when none is held; warnings and errors always pass. Config.fromMap builds that config from a
 * channel argument map.
 */
package unnamed

import android.util.Log
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Scheduler
import java.net.SocketTimeoutException
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.support.loggers.impl.ThrottlingLoggerProviderImpl

internal class ThrottledLogger(
    private val channel: MethodChannel,
    private val configProvider: ConfigHolder<ThrottledLogger.Config>,
    private val uiScheduler: Scheduler,
) : Logger, ThrottlingLoggerProviderImpl.Writer {
    /**
     * Level names are lowercased, so WARNING is sent as "warning".
     */
    private fun toNonErrorPayload(level: Logger.Level, message: String, data: Map<String, Any>): Map<String, Any> {
        return mapOf(
            "level" to level.name.lowercase(),
            "message" to message,
            "data" to data
        )
    }

    private fun currentConfig(): ThrottledLogger.Config {
        // Read on every call, so a config change takes effect on the next log without recreating
        // the logger.
        return configProvider.getConfig().orNull() ?: ThrottledLogger.Config.disabled()
    }

    private fun isLevelEnabled(config: ThrottledLogger.Config, level: Logger.Level): Boolean {
        return when (level) {
            Logger.Level.VERBOSE -> config.reportVerboseLogs
            Logger.Level.DEBUG -> config.reportDebugLogs
            Logger.Level.INFO -> config.reportInfoLogs
            Logger.Level.WARNING -> true
        }
    }

    /**
     * Socket timeouts are reported by class name only, dropping their message; other throwables
     * use toString.
     */
    private fun errorMessage(throwable: Throwable): String = when (throwable) {
        is SocketTimeoutException -> throwable::class.java.name
        else -> throwable.toString()
    }

    private fun sendToChannel(method: String, arguments: Any?) {
        // The invocation runs on uiScheduler, not on the logging thread, and the returned
        // Disposable is ignored.
        uiScheduler.scheduleDirect { channel.invokeMethod(method, arguments) }
    }

    override fun writeSdkConfig(config: String) {
        sendToChannel("writeConfigUpdate", config)
    }

    override fun writeLocationsChunk(chunk: String) {
        sendToChannel("writeLocationsChunk", chunk)
    }

    override fun writeHardwareSpeedChunk(chunk: String) {
        sendToChannel("writeHardwareSpeedChunk", chunk)
    }

    override fun logProcessorMessage(processor: String, message: String) {
        sendToChannel("writeStrategyMessage", "$processor: $message")
    }

    /**
     * The vararg pairs are collapsed with toMap, so a repeated key keeps only its last value.
     */
    override fun log(level: Logger.Level, message: String, vararg data: Pair<String, String>) {
        val config = currentConfig()
        if (!isLevelEnabled(config, level)) return

        sendToChannel("logNonError", toNonErrorPayload(level, message, data.toMap()))
    }

    /**
     * Errors skip the level config and carry the full stack trace as text produced by Log.
     */
    override fun error(groupId: String, throwable: Throwable, vararg data: Pair<String, String>) {
        sendToChannel("logError", mapOf(
            "groupId" to groupId,
            "exception" to errorMessage(throwable),
            "data" to data.toMap(),
            "stack" to Log.getStackTraceString(throwable)
        ))
    }

    data class Config(
        val reportInfoLogs: Boolean,
        val reportDebugLogs: Boolean,
        val reportVerboseLogs: Boolean
    ) {
        companion object {
            private val DISABLED = Config(
                reportInfoLogs = false,
                reportDebugLogs = false,
                reportVerboseLogs = false,
            )

            fun disabled(): ThrottledLogger.Config = DISABLED

            /**
             * Each flag is read from the key that matches its field name.
             */
            fun fromMap(args: Map<*, *>): ThrottledLogger.Config = ThrottledLogger.Config(
                reportInfoLogs = args["reportInfoLogs"].asBooleanOrFalse(),
                reportDebugLogs = args["reportDebugLogs"].asBooleanOrFalse(),
                reportVerboseLogs = args["reportVerboseLogs"].asBooleanOrFalse()
            )
        }
    }

    private companion object
}
