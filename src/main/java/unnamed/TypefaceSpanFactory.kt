/*
 * Wraps a Typeface in a new TypefaceSpan on each call.
 */
package unnamed

import android.graphics.Typeface
import android.text.style.TypefaceSpan

internal object TypefaceSpanFactory {

    fun createSpan(typeface: Typeface): TypefaceSpan = TypefaceSpan(typeface)
}
