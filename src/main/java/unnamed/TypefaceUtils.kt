/*
 * Wraps a platform Typeface into a Compose FontFamily made of one FixedTypefaceProvider font.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily

internal fun toFontFamily(typeface: Typeface): FontFamily = FontFamily(createTypefaceFont(typeface))

internal fun createTypefaceFont(typeface: Typeface): androidx.compose.ui.text.font.Typeface {
    return FixedTypefaceProvider(typeface)
}
