package unnamed

/**
 * Helpers to clean, validate and convert raw text responses made of
 * hexadecimal data.
 */
object ObdResponseParser {

    /**
     * Removes every whitespace char, including the \r that splitLines splits on, so split lines
     * before clearing them.
     */
    private val whitespaceRegex = Regex("\\s")
    private val searchingRegex = Regex("SEARCHING")
    /**
     * Every "OK" and every dot is stripped wherever it appears. Whitespace is already gone, so
     * only the joined "BUSINIT" form can still match.
     */
    private val busInitRegex = Regex("(BUS INIT)|(BUSINIT)|(OK)|(\\.)")
    /**
     * Used with matches(), so the whole string must be hex. An empty string fails because + needs
     * one char.
     */
    private val hexByteRegex = Regex("([0-9a-fA-F])+")
    /**
     * Any run of digits and colons passes, even one made only of colons.
     */
    private val hexByteColonRegex = Regex("([0-9a-fA-F:])+")

    /**
     * Splits a raw multi-line response into individual lines.
     */
    fun splitLines(response: String): List<String> = response.split("\r")

    /**
     * Removes whitespace, "SEARCHING", and bus-init markers from a response.
     */
    fun clearResponse(response: String): String =
        response
            .replace(whitespaceRegex, "")
            .replace(searchingRegex, "")
            .replace(busInitRegex, "")

    /**
     * Converts a hex string (without separators) to an array of byte values.
     *
     * @throws IllegalArgumentException if the length is odd or a character is not a valid hex digit.
     */
    fun hexToBytes(response: String): IntArray {
        // Each byte needs two digits. For example, "410C" gives [0x41, 0x0C], which is [65, 12].
        if (response.length % 2 != 0) {
            throw IllegalArgumentException("Unexpected hex string: $response")
        }
        return IntArray(response.length / 2) {
            (convertHexDigit(response[it * 2]) shl 4) + convertHexDigit(response[it * 2 + 1])
        }
    }

    /**
     * True if the cleaned response is a continuous hex string.
     */
    fun isHexString(clearedResponse: String): Boolean =
        hexByteRegex.matches(clearedResponse)

    /**
     * True if the cleaned response consists of hex digits and colons.
     */
    fun isHexWithColons(clearedResponse: String): Boolean =
        hexByteColonRegex.matches(clearedResponse)

    /**
     * Removes whitespace from a command and adds 4 to its first character
     * (e.g. "01 0C" → "410C").
     */
    fun shiftFirstChar(command: String): String =
        command
            .replace(whitespaceRegex, "")
            .mapIndexed { index, char ->
                if (index == 0) char + 4 else char
            }
            .joinToString("")

    /**
     * Both letter cases are accepted. Any other char, including a colon, throws.
     */
    private fun convertHexDigit(digit: Char): Int = when (digit) {
        in '0'..'9' -> digit - '0'
        in 'a'..'f' -> digit - 'a' + 10
        in 'A'..'F' -> digit - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $digit")
    }
}
