package unnamed

/**
 * How JSON writes each character below '\\' + 1 inside a string: [escapeFlags] is 0 for a
 * character written as it is, 1 for one written as the string in [escapes] (the control
 * characters, as \u00XX), and otherwise the letter written after a backslash (\b, \t, \n, \f,
 * \r, \", \\). Characters past the table's end are written as they are.
 */
object JsonEscapes {
    @JvmField
    val escapes: Array<String?> = arrayOfNulls(93)

    @JvmField
    val escapeFlags: ByteArray = ByteArray(93)

    init {
        for (c in 0..0x1f) {
            escapes[c] = "\\u" + c.toString(16).padStart(4, '0')
            escapeFlags[c] = 1
        }
        named('\b', 'b')
        named('\t', 't')
        named('\n', 'n')
        named('\u000c', 'f')
        named('\r', 'r')
        named('"', '"')
        named('\\', '\\')
    }

    private fun named(c: Char, letter: Char) {
        escapes[c.code] = "\\" + letter
        escapeFlags[c.code] = letter.code.toByte()
    }
}
