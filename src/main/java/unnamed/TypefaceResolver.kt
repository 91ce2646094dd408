/*
 * Declares typeface lookup from a Compose font family, a weight and an integer style, plus a
 * variant for the default family.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily

internal interface TypefaceResolver {

    fun resolveTypeface(
        fontFamily: FontFamily,
        fontWeight: FontWeight,
        fontStyle: Int,
    ): Typeface

    fun resolveDefaultTypeface(
        fontWeight: FontWeight,
        fontStyle: Int,
    ): Typeface
}
