/*
 * Turns an ELM text reply into a decoded value. The reply is split into lines only in multiline
 * mode; each line is cleaned and empty ones are dropped. The first hex line is converted to bytes
 * and passed to the decoder, and in multiline mode that line must also start with a prefix taken
 * from the command. If no line qualifies, an ElmResponseParsingException carries a key for the
 * cause.
 */
package unnamed

import com.example.yx_obd.elm.parsing.ElmResponseParsingException

@OptIn(ExperimentalUnsignedTypes::class)
class ElmCommandParser<T>(
    command: String,
    private val decoder: ResponseDecoder<T>,
    private val multiline: Boolean
) : ResponseParser<T> {
    /**
     * Computed once per parser from the command and used only in multiline mode.
     */
    private val expectedPrefix = ObdResponseParser.shiftFirstChar(command)

    @Throws(ElmResponseParsingException::class)
    override fun parse(response: String): T {
        val lines = if (multiline) {
            ObdResponseParser.splitLines(response)
        } else {
            listOf(response)
        }

        val clearedLines = lines
            .map { ObdResponseParser.clearResponse(it) }
            .filter { it.isNotEmpty() }

        val target = clearedLines
            .firstOrNull { ObdResponseParser.isHexString(it) && matchesPrefix(it) }
            ?: throw ElmResponseParsingException(resolveErrorKey(clearedLines))

        return decoder.decode(ObdResponseParser.hexToBytes(target))
    }

    private fun matchesPrefix(clearedResponse: String): Boolean {
        // In single-line mode, a reply is accepted on its hex content alone.
        if (!multiline) {
            return true
        }
        return clearedResponse.startsWith(expectedPrefix, ignoreCase = true)
    }

    private fun resolveErrorKey(lines: List<String>): String {
        // Every line was blank after clearing, or the reply held none.
        if (lines.isEmpty()) {
            return "obd/non_numeric/empty"
        }

        if (lines.all { ObdResponseParser.isHexWithColons(it) }) {
            return "obd/non_numeric/no_matching"
        }

        // Codes are matched case-insensitively anywhere in any line, and the first code in this
        // order wins: lines NODATA and CANERROR give no_data.
        return when {
            hasAwaitedCode(lines, "NODATA") -> "obd/non_numeric/no_data"
            hasAwaitedCode(lines, "CANERROR") -> "obd/non_numeric/can_error"
            hasAwaitedCode(lines, "UNAVAILABLE") -> "obd/non_numeric/unavailable"
            hasAwaitedCode(lines, "UNABLETOCONNECT") -> "obd/non_numeric/unable_to_connect"
            else -> "obd/non_numeric/other"
        }
    }

    private fun hasAwaitedCode(lines: List<String>, code: String): Boolean {
        return lines.any { it.contains(code, ignoreCase = true) }
    }

    companion object
}
