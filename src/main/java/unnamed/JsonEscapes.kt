/*
 * Builds lookup tables for JSON string escaping and uses the first to write quoted strings,
 * alongside a case-insensitive boolean parser and a hex-digit helper.
 */
package unnamed

// Forward slash and characters from code 93 upwards, including non-ASCII ones, are not escaped.
val escapes: Array<String?> = run {
    // Size 93 covers codes up to the backslash; codes with no entry stay null and are copied as
    // they are.
    val strings = arrayOfNulls<String>(93)
    for (i in 0..0x1f) {
        strings[i] = "\\u" + toHexDigit(i shr 12) + toHexDigit(i shr 8) + toHexDigit(i shr 4) + toHexDigit(i)
    }
    strings['"'.code] = "\\\""
    strings['\\'.code] = "\\\\"
    strings['\t'.code] = "\\t"
    strings['\b'.code] = "\\b"
    strings['\n'.code] = "\\n"
    strings['\r'.code] = "\\r"
    strings['\u000C'.code] = "\\f"
    strings
}

val escapeFlags: ByteArray = run {
    val flags = ByteArray(93)
    for (i in 0..0x1f) {
        flags[i] = 1
    }
    flags['"'.code] = '"'.code.toByte()
    flags['\\'.code] = '\\'.code.toByte()
    flags['\t'.code] = 't'.code.toByte()
    flags['\b'.code] = 'b'.code.toByte()
    flags['\n'.code] = 'n'.code.toByte()
    flags['\r'.code] = 'r'.code.toByte()
    flags['\u000C'.code] = 'f'.code.toByte()
    flags
}

/**
 * Append `value` as a quoted JSON string.
 */
fun StringBuilder.appendQuoted(value: String) {
    append('"')
    var start = 0
    for (i in 0 until value.length) {
        val charAt = value[i]
        val c = charAt.code
        if (c < escapes.size && escapes[c] != null) {
            append(value, start, i)
            val replacement = escapes[c]
            append(replacement)
            start = i + 1
        }
    }
    // start stays 0 only when nothing was escaped, so the whole string is appended in one call.
    if (start == 0) {
        append(value)
    } else {
        append(value, start, value.length)
    }
    append('"')
}

fun String.parseBoolean(): Boolean? {
    return if (this.equals("true", ignoreCase = true)) {
        true
    } else if (this.equals("false", ignoreCase = true)) {
        false
    } else {
        null
    }
}

/**
 * Returns the lowest hex digit of `i`.
 */
private fun toHexDigit(i: Int): Char {
    val digit = i and 0xf
    return if (digit < 10) ('0'.code + digit).toChar() else ('a'.code + (digit - 10)).toChar()
}
