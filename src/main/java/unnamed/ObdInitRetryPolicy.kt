/*
 * The policy is built only through fromArgs, which reads an untyped argument map and gives every
 * missing key except maxAttempts a default. toUseCaseParams passes the commands, protocols,
 * timeout and abort flag to the initialization use case. After an attempt in which every protocol
 * failed, shouldRetry decides whether to try again. A retry needs attempts left and a parser error
 * from every protocol, with either a listed code or retryAllParserErrors set.
 */
package unnamed

import com.example.yx_obd.plugin.usecases.InitializeObdUseCase
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Retry policy for OBD initialization: the commands and protocols to try and the errors that allow another attempt.
 */
class ObdInitRetryPolicy private constructor(
    private val maxAttempts: Int,
    private val commands: List<ObdRequest<*>>,
    private val protocols: List<String?>,
    private val protocolCommandTimeout: Long,
    private val abortProtocolSelectionOnNonParserErrors: Boolean,
    private val retryAllParserErrors: Boolean,
    private val retryableParserErrors: Set<String>,
) {
    fun shouldRetry(error: InitializeObdUseCase.InitializeObdResult.AllProtocolsFailed, attempt: Int): Boolean {
        // With maxAttempts 3, attempts 0 and 1 may retry, but attempt 2 stops because 2 + 1 >= 3;
        // a maxAttempts of 1 or less never retries.
        if (attempt + 1 >= maxAttempts) return false
        // One protocol that failed in a non-retryable way blocks the retry; an empty failure list
        // passes all and allows it.
        return error.failedProtocolResults.all { (_, error) -> shouldRetryError(error) }
    }

    fun protocols(): List<String?> = protocols

    fun toUseCaseParams(): InitializeObdUseCase.InitializeObdParams {
        return InitializeObdUseCase.InitializeObdParams(
            protocols = protocols,
            protocolCommandTimeout = protocolCommandTimeout,
            protocolCommands = commands,
            abortProtocolSelectionOnNonParserErrors = abortProtocolSelectionOnNonParserErrors
        )
    }

    private fun shouldRetryParserError(parserError: RequestResult.Failure.ParserError): Boolean {
        // retryAllParserErrors skips the code set entirely; otherwise the code must match exactly,
        // such as "obd/non_numeric/no_data" under the defaults.
        return retryAllParserErrors || retryableParserErrors.contains(parserError.errorCode())
    }

    private fun shouldRetryError(error: SequenceResult.Failed): Boolean {
        val failure = error.failure
        // Any failure that is not a parser error never leads to a retry.
        return failure is RequestResult.Failure.ParserError && shouldRetryParserError(failure)
    }

    companion object {
        /**
         * Both defaults are ten seconds in milliseconds, that is 10000.
         */
        private val DEFAULT_COMMAND_TIMEOUT: Long = 10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        private val DEFAULT_PROTOCOL_TIMEOUT: Long = 10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

        private val DEFAULT_RETRYABLE_ERRORS = setOf(
            "obd/non_numeric/no_data",
            "obd/non_numeric/can_error",
            "obd/non_numeric/unable_to_connect"
        )

        /**
         * Used when the args have no commands list: the primary command, then the secondary, each
         * with the default request timeout.
         */
        private fun defaultCommands(): List<ObdRequest<*>> = listOf(
            ObdCommands.primaryCommand().withTimeouts(requestTimeoutMillis = DEFAULT_COMMAND_TIMEOUT),
            ObdCommands.secondaryCommand().withTimeouts(requestTimeoutMillis = DEFAULT_COMMAND_TIMEOUT)
        )

        private fun parseCommand(value: Any?): ObdRequest<*> {
            // A null entry throws a NullPointerException here; each entry must convert to a map
            // describing one command config.
            val map = DartValueConverters.argsAsMap(value!!)
            return ObdCommandConfig.fromMap(map).flow()
        }

        private fun parseProtocol(value: Any?): String {
            // A null or non-string entry makes this cast throw.
            return value as String
        }

        private fun parseRetryableError(value: Any?): String {
            return value as String
        }

        fun fromArgs(args: Map<*, *>): ObdInitRetryPolicy {
            // maxAttempts is the only key with no fallback value.
            val maxAttempts = DartValueConverters.requireDartNumberAsInt(args["maxAttempts"])
            val commands = args["commands"]
                ?.let { DartValueConverters.parseList(it, ::parseCommand) }
                ?: defaultCommands()
            val protocols = args["protocols"]
                ?.let { DartValueConverters.parseList(it, ::parseProtocol) }
                ?: listOf(null)
            val protocolTimeout = args["protocolTimeoutMillis"]
                ?.let { DartValueConverters.dartNumberAsLong(it).toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds }
                ?: DEFAULT_PROTOCOL_TIMEOUT
            val abortProtocolSelectionOnNonParserErrors =
                (args["abortProtocolSelectionOnNonParserErrors"] as? Boolean) ?: true
            val retryableErrors = args["retryableErrors"]
                ?.let { DartValueConverters.parseList(it, ::parseRetryableError).toSet() }
                ?: DEFAULT_RETRYABLE_ERRORS
            val retryAllParserErrors = (args["retryAllParserErrors"] as? Boolean) ?: false

            return ObdInitRetryPolicy(
                maxAttempts = maxAttempts,
                commands = commands,
                protocols = protocols,
                protocolCommandTimeout = protocolTimeout,
                abortProtocolSelectionOnNonParserErrors = abortProtocolSelectionOnNonParserErrors,
                retryAllParserErrors = retryAllParserErrors,
                retryableParserErrors = retryableErrors
            )
        }
    }
}
