package unnamed

import androidx.compose.ui.graphics.Color

/** Compose colours from packed ARGB values. */
object ColorFactory {
    @JvmStatic fun color(argb: Long): Color = Color(argb)
    @JvmStatic fun fromArgb(argb: Long): Color = Color(argb)
    @JvmStatic fun fromArgb(argb: Int): Color = Color(argb)
    @JvmStatic fun fromLong(argb: Long): Color = Color(argb)
    @JvmStatic fun fromValue(argb: Long): Color = Color(argb)

    /** An opaque colour's packed ARGB value. */
    @JvmStatic fun of(red: Int, green: Int, blue: Int): Long =
        (0xFFL shl 24) or (red.toLong() shl 16) or (green.toLong() shl 8) or blue.toLong()
}
