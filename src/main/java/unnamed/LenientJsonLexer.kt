// kotlinx.serialization's lexer with comments; its base and helpers are the library's internals.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.json.internal.AbstractJsonLexer
import kotlinx.serialization.json.internal.StringJsonLexer
import kotlinx.serialization.json.internal.charToTokenClass

// The library's internal field, read through its own class (a subclass can't reach it from here).
private var AbstractJsonLexer.position: Int
    get() = currentPosition
    set(value) { currentPosition = value }

/**
 * Extends the string lexer so that whitespace skipping, and every token read built on it here,
 * also passes over slash-star block comments and double-slash line comments.
 */
internal class LenientJsonLexer(source: kotlin.String) : StringJsonLexer(source) {
    /**
     * Scans from the current position, stores where it stopped and returns that index. For input "
     * // x\n 1" the result is the index of 1, and a position of -1 is returned unchanged.
     */
    override fun skipWhitespaces(): Int {
        var i = position
        if (i == -1) return i
        val source = source
        while (i < source.length) {
            when {
                source[i] == ' ' || source[i] == '\n' || source[i] == '\r' || source[i] == '\t' -> {
                    ++i
                    continue
                }

                source[i] == '/' -> {
                    // A lone slash at the end, or one followed by any other character, stops the
                    // scan there and is left for the caller to reject.
                    if (i + 1 >= source.length) break
                    val c = source[i + 1]
                    if (c == '*') {
                        i = source.indexOf("*/", i + 2)
                        if (i == -1) {
                            // An unclosed block comment moves the position to the end of input and
                            // then fails.
                            position = source.length
                            fail("Expected end of the block comment: \"*/\", but had EOF instead")
                        }
                        i += 2
                    } else if (c == '/') {
                        i = source.indexOf('\n', i + 2)
                        // A line comment with no newline after it runs to the end of input;
                        // otherwise the scan resumes just past the newline.
                        if (i == -1) i = source.length
                        else ++i
                    } else {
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

    override fun canConsumeValue(): Boolean {
        val i = skipWhitespaces()
        return if (i < source.length && i != -1) {
            isValidValueStart(source[i])
        } else {
            false
        }
    }

    override fun peekNextToken(): Byte {
        val source = source
        val i = skipWhitespaces()
        if (i < source.length && i != -1) {
            // Stores the position without moving past the character, so a later consume reads the
            // same one.
            position = i
            val c = source[i]
            return charToTokenClass(c)
        }
        return 10
    }

    override fun consumeNextToken(): Byte {
        val source = source
        val i = skipWhitespaces()
        if (i < source.length && i != -1) {
            // Unlike peekNextToken, this moves past the classified character.
            position = i + 1
            val c = source[i]
            return charToTokenClass(c)
        }
        return 10
    }

    override fun consumeNextToken(expected: Char) {
        val source = source
        val i = skipWhitespaces()
        // Reaching end of input sets the position to -1 before the missing expected character is
        // reported.
        if (i >= source.length || i == -1) {
            position = -1
            unexpectedToken(expected)
        }
        val c = source[i]
        // The position moves past the character even when it doesn't match, before the mismatch is
        // reported.
        position = i + 1
        if (c == expected) return
        unexpectedToken(expected)
    }
}
