package unnamed

import android.graphics.Color

fun parseColorWithAlpha(color: String): Int = if (color.length > 7) {
    Color.parseColor(rgbaToArgb(color))
} else {
    Color.parseColor(color)
}

/**
 * Moves the last two hex digits to the front, e.g. #11223344 becomes #44112233.
 */
fun rgbaToArgb(rgba: String): String {
    val rgbaColor = rgba.replace("#", "")
    val alpha = rgbaColor.substring(startIndex = rgbaColor.length - 2, endIndex = rgbaColor.length)
    val rgb = rgbaColor.substring(startIndex = 0, endIndex = rgbaColor.length - 2)
    return "#${alpha}${rgb}"
}

/** A color sent as text (#RRGGBB or #RRGGBBAA). */
object ColorParser {
    /** The color, or null when none is given or it does not parse. */
    fun parse(color: String?): Int? {
        if (color == null) return null
        return try {
            parseColorWithAlpha(color)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }
}
