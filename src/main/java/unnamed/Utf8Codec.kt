/*
 * Provides UTF-8 length and hex helpers around Okio types. The main routine walks UTF-8 bytes once
 * and decodes each code point by the shape of its lead byte. It counts code points and sums the
 * UTF-16 chars they need: one each, or two at or above 0x10000. It stops once the requested count
 * is reached and returns -1 on most control characters or U+FFFD. A malformed or truncated
 * sequence yields the length only if exactly the requested count was already reached, otherwise
 * -1.
 */
package unnamed

import okio.Buffer
import okio.ByteString

/**
 * Public entry point; delegates unchanged to the private counter.
 */
fun validatedUtf16Length(bs: ByteArray, codePointCount: Int): Int {
    return computeUtf16Length(bs, codePointCount)
}

/**
 * Returns how many UTF-16 chars the first [codePointCount] code points of [bytes] take,
 * or -1 if a control character or a malformed sequence comes before that.
 */
private fun computeUtf16Length(bytes: ByteArray, codePointCount: Int): Int {
    val limit = bytes.size
    var length = 0
    var codePoints = 0
    var i = 0
    while (i < limit) {
        val c0 = bytes[i].toInt()
        when {
            // Bytes are signed, so a non-negative value is ASCII.
            c0 >= 0x00 -> {
                // Compares the value before the increment, so meeting the code point at index
                // codePointCount returns the chars of those before it; codePointCount 0 returns 0
                // at once.
                if (codePoints++ == codePointCount) return length

                // Rejects C0 controls other than line feed and carriage return, plus 0x7F–0x9F and
                // U+FFFD.
                if (c0 != 0x0a &&
                    c0 != 0x0d &&
                    (c0 in 0..0x1f || c0 in 0x7f..0x9f) ||
                    c0 == 0xfffd
                ) return -1

                length += if (c0 < 0x10000) 1 else 2

                i++
                while (i < limit) {
                    val c = bytes[i].toInt()
                    if (c < 0x00) break
                    i++

                    if (codePoints++ == codePointCount) return length

                    if (c != 0x0a &&
                        c != 0x0d &&
                        (c in 0..0x1f || c in 0x7f..0x9f) ||
                        c == 0xfffd
                    ) return -1

                    length += if (c < 0x10000) 1 else 2
                }
            }

            // Arithmetic shift of a sign-extended byte: -2 means the top bits are 110, a two-byte
            // lead; the later branches test 1110 and 11110 the same way.
            c0 shr 5 == -2 -> { // 110xxxxx 10xxxxxx
                // A truncated sequence counts as the end of input.
                if (limit <= i + 1) return if (codePoints == codePointCount) length else -1

                val c1 = bytes[i + 1].toInt()
                // Each continuation byte must have the form 10xxxxxx.
                if (c1 and 0xc0 != 0x80) return if (codePoints == codePointCount) length else -1

                // XOR of the sign-extended bytes removes the marker and sign bits; C3 A9 gives
                // 0xE9.
                val codePoint = c1 xor 0xf80 xor (c0 shl 6)
                // Overlong encodings, whose value would fit in one byte, count as malformed.
                if (codePoint < 0x80) return if (codePoints == codePointCount) length else -1

                // Example: input "aé" with codePointCount 1 counts 'a' (length 1), then returns 1
                // here before counting é.
                if (codePoints++ == codePointCount) return length

                if (codePoint != 0x0a &&
                    codePoint != 0x0d &&
                    (codePoint in 0..0x1f || codePoint in 0x7f..0x9f) ||
                    codePoint == 0xfffd
                ) return -1

                length += if (codePoint < 0x10000) 1 else 2
                i += 2
            }

            c0 shr 4 == -2 -> { // 1110xxxx 10xxxxxx 10xxxxxx
                if (limit <= i + 2) return if (codePoints == codePointCount) length else -1

                val c1 = bytes[i + 1].toInt()
                if (c1 and 0xc0 != 0x80) return if (codePoints == codePointCount) length else -1

                val c2 = bytes[i + 2].toInt()
                if (c2 and 0xc0 != 0x80) return if (codePoints == codePointCount) length else -1

                val codePoint = (c1 shl 6) xor (-0x1e080 xor c2) xor (c0 shl 12)
                // Overlong three-byte forms and UTF-16 surrogate values count as malformed.
                if (codePoint < 0x800) return if (codePoints == codePointCount) length else -1
                if (codePoint in 0xd800..0xdfff) return if (codePoints == codePointCount) length else -1

                if (codePoints++ == codePointCount) return length

                if (codePoint != 0x0a &&
                    codePoint != 0x0d &&
                    (codePoint in 0..0x1f || codePoint in 0x7f..0x9f) ||
                    codePoint == 0xfffd
                ) return -1

                length += if (codePoint < 0x10000) 1 else 2
                i += 3
            }

            c0 shr 3 == -2 -> { // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                if (limit <= i + 3) return if (codePoints == codePointCount) length else -1

                val c1 = bytes[i + 1].toInt()
                if (c1 and 0xc0 != 0x80) return if (codePoints == codePointCount) length else -1

                val c2 = bytes[i + 2].toInt()
                if (c2 and 0xc0 != 0x80) return if (codePoints == codePointCount) length else -1

                val c3 = bytes[i + 3].toInt()
                if (c3 and 0xc0 != 0x80) return if (codePoints == codePointCount) length else -1

                val codePoint = c3 xor 0x381f80 xor (c2 shl 6) xor (c1 shl 12) xor (c0 shl 18)
                // Values above the Unicode maximum, surrogates and overlong forms below 0x10000
                // count as malformed.
                if (codePoint > 0x10ffff) return if (codePoints == codePointCount) length else -1
                if (codePoint in 0xd800..0xdfff) return if (codePoints == codePointCount) length else -1
                if (codePoint < 0x10000) return if (codePoints == codePointCount) length else -1

                if (codePoints++ == codePointCount) return length

                if (codePoint != 0x0a &&
                    codePoint != 0x0d &&
                    (codePoint in 0..0x1f || codePoint in 0x7f..0x9f) ||
                    codePoint == 0xfffd
                ) return -1

                // The value is at least 0x10000 here, so each four-byte code point adds a
                // surrogate pair of 2 chars.
                length += if (codePoint < 0x10000) 1 else 2
                i += 4
            }

            else -> return if (codePoints == codePointCount) length else -1 // Not valid UTF-8
        }
    }
    // Input ended before codePointCount was reached, so the UTF-16 length of the whole array is
    // returned.
    return length
}

/**
 * Writes byteCount bytes of this ByteString, starting at offset, into buffer, going through a full
 * byte-array copy.
 */
fun ByteString.writeByteString(buffer: Buffer, offset: Int, byteCount: Int) {
    buffer.write(toByteArray(), offset, byteCount)
}

/**
 * Accepts upper- and lowercase hex, so 'B' and 'b' both give 11; any other char throws
 * IllegalArgumentException.
 */
fun hexDigitValue(c: Char): Int {
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}

/**
 * Lowercase nibble-to-char table indexed 0–15, so hexDigits[10] is 'a'.
 */
val hexDigits = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)
