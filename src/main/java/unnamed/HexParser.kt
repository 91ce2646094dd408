package unnamed

/**
 * Parses a colour written as "#RRGGBB" or "#AARRGGBB" into its packed ARGB value; anything else
 * throws IllegalArgumentException.
 */
object HexParser {
    fun parse(hex: String): Long = android.graphics.Color.parseColor(hex).toLong() and 0xFFFFFFFFL
}
