package unnamed

import com.example.yx_obd.elm.parsing.ElmResponseParsingException
import kotlin.time.Duration

/** Turns an adapter's raw text response into a command's value. */
interface ResponseHandler<out T> {
    fun onResponse(response: String): T
}

/** A response handler that may reject the response with an [ElmResponseParsingException]. */
interface ResponseParser<out T> : ResponseHandler<T> {
    fun parse(response: String): T

    override fun onResponse(response: String): T = parse(response)
}

/** Turns the data bytes of a hex response into a value. */
fun interface ResponseDecoder<out T> {
    fun decode(bytes: IntArray): T
}

/** A command's text, as sent to the adapter. */
class CommandText(val text: String) {
    fun value(): String = text
    override fun toString(): String = text
}

/** An ELM/OBD command: its text and how its response is read. */
open class ObdCommand<out T>(val command: String, val handler: ResponseHandler<T>) {
    fun build(timeout: Duration): ObdRequest<T> = ObdRequest(this, ObdRequest.Timing(0L, timeout.inWholeMilliseconds))

    fun withTimeouts(requestTimeoutMillis: Long): ObdRequest<T> = ObdRequest(this, ObdRequest.Timing(0L, requestTimeoutMillis))
}

/** A command ready to send: the command and its timing (delay before sending, time allowed for the response). */
class ObdRequest<out T>(val obdCommand: ObdCommand<T>, val timing: Timing) {
    class Timing(val initialDelay: Long, val timeout: Long)

    fun command(): CommandText = CommandText(obdCommand.command)
}

object CommandFactory {
    fun <T> withTiming(command: ObdCommand<T>, timing: ObdRequest.Timing): ObdRequest<T> = ObdRequest(command, timing)
}

/**
 * An OBD numeric formula over the response's data bytes (after mode and PID):
 * value = constantTerm + sum(coefficients[i] * byte[i]); e.g. speed "010D" is A, rpm "010C" is 64*A + 0.25*B.
 */
class NumericFormula(private val constantTerm: Double, private val coefficients: List<Double>) : ResponseDecoder<Double> {
    override fun decode(bytes: IntArray): Double {
        val data = bytes.drop(2)
        if (data.size < coefficients.size) throw ElmResponseParsingException("obd/short_buffer")
        return constantTerm + coefficients.indices.sumOf { coefficients[it] * data[it] }
    }
}

object ObdFlows {
    fun numeric(command: String, formula: NumericFormula, multiline: Boolean): ObdCommand<Double> =
        ObdCommand(command, ElmCommandParser(command, formula, multiline))

    /** The matching response line as hex text. */
    fun raw(command: String, multiline: Boolean): ObdCommand<String> =
        ObdCommand(command, ElmCommandParser(command, { bytes -> bytes.joinToString("") { "%02X".format(it) } }, multiline))
}

/** The outcome of one request to the adapter. */
sealed class RequestResult<out T> {
    abstract val command: String?

    class Success<out T>(override val command: String, val value: T, val durationMillis: Long) : RequestResult<T>() {
        fun value(): T = value
        fun durationMillis(): Long = durationMillis
        override fun toString(): String = "$command: $value (${durationMillis}ms)"
    }

    sealed class Failure : RequestResult<Nothing>() {
        open val throwable: Throwable? get() = null
        open val code: String? get() = null
        abstract fun message(): String

        /** A failure with the adapter's response and a message, kept in the statistics by response. */
        interface Detailed {
            fun details(): String?
            fun errorMessage(): String?
        }

        /** The adapter gave no (usable) answer in time, under a code such as "elm_request/timeout/hard". */
        class Coded(override val command: String?, override val code: String) : Failure() {
            override fun message(): String = code
        }

        /** The response came but could not be read as the command's value. */
        class ParserError(override val command: String, val response: String, override val throwable: ElmResponseParsingException) : Failure(), Detailed {
            override val code: String get() = throwable.getErrorCode()
            fun errorCode(): String = throwable.getErrorCode()
            override fun details(): String = response
            override fun errorMessage(): String = errorCode()
            override fun message(): String = "${errorCode()}: $response"
        }

        /** The adapter answered with an error response. */
        class Response(override val command: String, val durationMillis: Long, val response: String?, val message: String?) : Failure(), Detailed {
            override fun details(): String? = response
            override fun errorMessage(): String? = message
            override fun message(): String = message ?: response ?: ""
        }

        /** Sending or reading failed (the link, the socket). */
        class Unexpected(override val command: String, val timestampUs: Long, val message: String, val className: String, override val throwable: Throwable? = null) : Failure() {
            override fun message(): String = "$className: $message"
        }
    }
}

/** The outcome of a command sequence: all succeeded, or the first failure with the results so far. */
sealed class SequenceResult {
    abstract val commands: List<RequestResult<*>>

    class Succeeded(override val commands: List<RequestResult.Success<*>>) : SequenceResult()

    class Failed(override val commands: List<RequestResult<*>>, val failure: RequestResult.Failure) : SequenceResult()
}

/** The statistics of a speed-forwarding run. */
data class RequestStats(
    val successCount: Int,
    val errorCount: Int,
    val recoveryCount: Int,
    val errorRuns: Int,
    val elapsedMillis: Long,
    val averageRequestDuration: Long,
    val maxRequestDuration: Long,
    val maxErrorRunMillis: Long,
    val responseExamples: List<RequestResult.Success<Double>>,
    val errorDetails: Map<String, String>,
    val lastError: RequestResult.Failure?,
)

/** The ELM initialization script Dart sends: the commands to run in order. */
class FileParams(private val commands: List<ObdRequest<*>>) {
    fun commands(): List<ObdRequest<*>> = commands

    companion object {
        fun create(args: Map<*, *>): FileParams =
            FileParams((args["commands"] as? List<*>).orEmpty().map { ObdCommandConfig.fromMap(it as Map<*, *>).flow() })
    }
}
