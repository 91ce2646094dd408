package unnamed

/**
 * Stable colours for map layers: the same label always gets the same RGB colour.
 */
internal object ColorHash {

    /** An RGB triple (0..255 each) derived from the string's hash. */
    fun colorOf(value: String): List<Int> {
        val hash = value.hashCode()
        return listOf((hash shr 16) and 0xFF, (hash shr 8) and 0xFF, hash and 0xFF)
    }

    fun colorForLabel(label: String): List<Int> = colorOf(label)

    /** "#rrggbb" for an RGB triple. */
    fun toColorString(color: List<Int>): String =
        color.joinToString(separator = "", prefix = "#") { "%02x".format(it and 0xFF) }

    /** The RGB triple of "#rrggbb" (or "rrggbb"); null if it does not parse. */
    fun parseHexColor(hex: String): List<Int>? {
        val digits = hex.removePrefix("#")
        if (digits.length != 6) return null
        val value = digits.toIntOrNull(16) ?: return null
        return listOf((value shr 16) and 0xFF, (value shr 8) and 0xFF, value and 0xFF)
    }
}
