package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.p
import androidx.compose.ui.text.font.q

/**
 * Both calls must return a Typeface, never null.
 */
internal interface TypefaceResolver {

    fun resolveTypeface(
        fontFamily: q,
        fontWeight: p,
        fontStyle: Int,
    ): Typeface

    fun resolveDefaultTypeface(
        fontWeight: p,
        fontStyle: Int,
    ): Typeface
}
