package unnamed

internal class LenientJsonLexer(source: kotlin.String) : AbstractJsonLexer(source) {
    override fun skipWhitespace(): Int {
        var i = position
        // A position of -1 is returned unchanged, so callers' `i != -1` checks still see it.
        if (i == -1) return i
        val source = source
        while (i < source.length) {
            when {
                source[i] == ' ' || source[i] == '\n' || source[i] == '\r' || source[i] == '\t' -> {
                    ++i
                    continue
                }

                source[i] == '/' -> {
                    if (i + 1 >= source.length) break
                    val c = source[i + 1]
                    if (c == '*') {
                        i = source.indexOf("*/", i + 2)
                        if (i == -1) {
                            position = source.length
                            fail("Expected end of the block comment: \"*/\", but had EOF instead")
                        }
                        i += 2
                    } else if (c == '/') {
                        // A line comment is skipped through its newline, or to the end of input if
                        // there is none.
                        i = source.indexOf('\n', i + 2)
                        if (i == -1) i = source.length
                        else ++i
                    } else {
                        // A '/' that starts no comment stops skipping and is left for the value
                        // parser.
                        break
                    }
                }

                else -> {
                    position = i
                    return i
                }
            }
        }
        position = i
        return i
    }

    override fun peekCanStartValue(): Boolean {
        val i = skipWhitespace()
        return if (i < source.length && i != -1) {
            canBeginValue(source[i])
        } else {
            false
        }
    }

    override fun peekByte(): Byte {
        val source = source
        val i = skipWhitespace()
        if (i < source.length && i != -1) {
            position = i
            val c = source[i]
            return c.classify()
        }
        // 10 is returned when no character remains.
        return 10
    }

    override fun consumeByte(): Byte {
        val source = source
        val i = skipWhitespace()
        if (i < source.length && i != -1) {
            // Unlike peekByte, this moves past the classified character.
            position = i + 1
            val c = source[i]
            return c.classify()
        }
        return 10
    }

    override fun consumeExpected(expected: Char) {
        val source = source
        val i = skipWhitespace()
        if (i >= source.length || i == -1) {
            // Position is set to -1 at end of input before failing.
            position = -1
            fail(expected)
        }
        val c = source[i]
        position = i + 1
        if (c == expected) return
        fail(expected)
    }
}
