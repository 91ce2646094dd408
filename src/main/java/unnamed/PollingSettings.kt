/*
 * Holds settings for periodic OBD polling decoded from a Dart-side argument map, and turns them
 * into configs for other components. Only the polling period is required; every other field may be
 * absent. The getters then fall back to defaults: a speed request with a 3000 ms timeout for the
 * command, and a built-in set of OBD error codes when parsing error codes are missing.
 */
package unnamed

/**
 * Настройки пулинга: период опроса, примеры запросов и ошибки разбора ответа.
 */
class PollingSettings(
    /** Период опроса в миллисекундах */
    val pollingPeriodMillis: Long,

    /** Интервал между примерами запросов в мс */
    private val exampleIntervalMillis: Long?,

    /** Максимальное количество примеров */
    private val maxExampleCount: Int?,

    private val maxParsingErrorDurationMillis: Long?,

    private val parsingErrorCodes: Set<String>?,

    private val command: ObdRequest<Double>?,
) {
    fun getCommand(): ObdRequest<Double> {
        return command ?: createDefaultCommand()
    }

    fun createParsingErrorConfig(): ErrorThrottlePolicy.Params? {
        // Without a maximum duration no parsing error policy is built at all, even if error codes
        // were given.
        val duration = maxParsingErrorDurationMillis ?: return null
        return ErrorThrottlePolicy.Params(
            maxDurationMillis = duration,
            errorCodes = parsingErrorCodes ?: defaultParsingErrorCodes
        )
    }

    /**
     * Both limits are passed through unchanged, null included.
     */
    fun createExampleConfig(): RequestStatsCollector.StatsConfig {
        return RequestStatsCollector.StatsConfig(
            maxSuccessResponseExampleCount = maxExampleCount,
            minSuccessResponseExampleIntervalMillis = exampleIntervalMillis,
        )
    }

    companion object {
        /**
         * Used when a duration is set but parsing error codes are absent.
         */
        private val defaultParsingErrorCodes = setOf(
            "obd/non_numeric/empty",
            "obd/non_numeric/no_matching",
            "obd/non_numeric/no_data",
            "obd/non_numeric/can_error",
            "obd/short_buffer",
        )

        private fun createDefaultCommand(): ObdRequest<Double> {
            return ObdCommands.speed().withTimeouts(
                requestTimeoutMillis = 3000,
            )
        }

        fun fromArgs(args: Map<*, *>): PollingSettings {
            // The optional keys below become null when absent, via the safe-call let.
            val pollingPeriodIntervalMillis = DartValueConverters.requireDartNumberAsLong(
                args["pollingSpeedPeriodMillis"]
            )

            val exampleIntervalMillis = args["examplesIntervalMillis"]
                ?.let { DartValueConverters.dartNumberAsLong(it) }

            val maxExampleCount = args["maxExampleCount"]
                ?.let { num -> DartValueConverters.dartNumberAsInt(num) }

            val maxParsingErrorDurationMillis = args["maxParsingErrorDurationMillis"]
                ?.let { DartValueConverters.dartNumberAsLong(it) }

            // A non-list value throws ClassCastException; non-string entries are dropped and
            // duplicates collapse, so ["a", 1, "a"] gives {"a"}.
            val parsingErrorCodes = args["parsingErrorCodes"]
                ?.let { value ->
                    (value as List<*>).mapNotNull { it as? String }.toSet()
                }

            // A nested map describes the command, which is converted into a numeric request.
            val commandArgs = args["command"]?.let { DartValueConverters.argsAsMap(it) }
            val command = commandArgs?.let {
                ObdCommandConfig.fromMap(it)
                    .numericFlow()
            }

            return PollingSettings(
                pollingPeriodMillis = pollingPeriodIntervalMillis,
                exampleIntervalMillis = exampleIntervalMillis,
                maxExampleCount = maxExampleCount,
                maxParsingErrorDurationMillis = maxParsingErrorDurationMillis,
                parsingErrorCodes = parsingErrorCodes,
                command = command,
            )
        }
    }
}
