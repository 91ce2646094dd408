/*
 * Loads an Android typeface for a Compose font weight, style and synthesis.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight

interface TypefaceLoader : androidx.compose.ui.text.font.Typeface {
    fun load(fontWeight: FontWeight, fontStyle: Int, synthesis: Int): Typeface
}
