/*
 * Hands back one fixed typeface for every load, whatever the weight, style or synthesis, and
 * exposes no font family.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

class FixedTypefaceProvider(
    private val typeface: Typeface
) : TypefaceLoader {
    override val fontFamily: FontFamily? = null

    override fun load(fontWeight: FontWeight, fontStyle: Int, synthesis: Int): Typeface = typeface
}
