package unnamed

import android.content.res.ColorStateList
import android.graphics.Color

/**
 * Parses a hex-coded color to its integer value or returns null in case of a failure.
 */
fun String.parseColorOrNull(): Int? {
    // A "#" is added only when absent, so both "FF0000" and "#FF0000" parse.
    val coded = if (!contains("#")) "#$this" else this
    return try {
        Color.parseColor(coded)
    } catch (e: Exception) {
        null
    }
}

/**
 * Parses a hex-coded color with alpha channel to its integer value or returns null in case of a failure.
 * Expected input format for colors with alpha channel does not correspond to the default Android Color.parseColor parsing rules.
 * It is a case when the alpha channel is located at the end, instead of beginning.
 */
fun String.parseColorArgb(): Int? {
    val default = parseColorOrNull()
    // Only strings longer than "#RRGGBB" are treated as "#RRGGBBAA". Shorter ones keep the plain
    // parse.
    return if (length > 7 && default != null) {
        val a = Color.alpha(default)
        val r = Color.red(default)
        val g = Color.green(default)
        val b = Color.blue(default)
        // parseColor reads "#11223344" as 0x11223344, so its blue holds the trailing alpha.
        // Rotating gives 0x44112233.
        Color.argb(b, a, r, g)
    } else default
}

fun Int.toColorStateList(): ColorStateList {
    return ColorStateList.valueOf(this)
}
