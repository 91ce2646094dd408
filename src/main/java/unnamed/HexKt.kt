/*
 * Renders bytes as hex text, two digits per byte, with an optional prefix, separators and letter
 * case.
 */
package unnamed

internal fun ByteArray.toHexString(
    separator: String? = null,
    prefix: String? = null,
    lowerCase: Boolean = false
): String = when {
    isEmpty() -> ""
    else -> {
        val hexChars = if (lowerCase) {
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        } else {
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        }
        // The capacity is exact: for 3 bytes, prefix "0x" and separator ", " it is 3*(2+2)+2*2 =
        // 16.
        buildString((size * (2 + (prefix?.length ?: 0))) + ((size - 1) * (separator?.length ?: 0))) {
            for (byte in this@toHexString) {
                // isNotEmpty checks the builder, so no separator comes before the first byte.
                if (separator != null && isNotEmpty()) {
                    append(separator)
                }

                if (prefix != null) {
                    append(prefix)
                }

                val oct = byte.toInt()
                // shr works on the sign-extended Int, and the 0x0f mask keeps one digit, so byte
                // -1 gives F then F.
                append(hexChars[oct.shr(4) and 0x0f])
                append(hexChars[oct and 0x0f])
            }
        }
    }
}
