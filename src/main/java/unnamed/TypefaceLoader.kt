package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight

interface TypefaceLoader {
    fun load(fontWeight: FontWeight, fontStyle: Int, synthesis: Int): Typeface
}
