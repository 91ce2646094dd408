package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.f

/**
 * The resulting family holds only the font built from this typeface.
 */
internal fun toFontFamily(typeface: Typeface): f = fontFamily(createTypefaceFont(typeface))

internal fun createTypefaceFont(typeface: Typeface): TypefaceFont {
    return FixedTypefaceProvider(typeface)
}
