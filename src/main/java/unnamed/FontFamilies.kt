/*
 * Thin helpers that wrap a typeface, a vararg list of fonts, or a single font into a Compose
 * FontFamily.
 */
package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Typeface

object FontFamilies {
    fun fromTypeface(typeface: Typeface): FontFamily =
        FontFamily(typeface)

    fun fromFonts(vararg fonts: Font): FontFamily =
        FontFamily(*fonts)

    /** Font family of the one font. */
    fun fromFont(font: Font): FontFamily = FontFamily(font)
}
