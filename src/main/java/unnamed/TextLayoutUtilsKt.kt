/*
 * Text layout helpers: one rounds a float pixel size up to a whole pixel, and one keeps an
 * existing TextDelegate when no layout input has changed, instead of building a new one.
 */
@file:OptIn(InternalFoundationTextApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.text.InternalFoundationTextApi
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder as ServedPlaceholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Rounds up, e.g. 10.2f gives 11 and 10.0f stays 10. Negative values move toward zero, so -1.5f
 * gives -1.
 */
fun Float.ceilToIntPx() = ceil(this).roundToInt()

// Reuses the current delegate when every layout input is unchanged
internal fun updateIfChanged(current: TextDelegate, text: AnnotatedString, style: TextStyle, density: Density, fontFamilyResolver: FontFamily.Resolver, softWrap: Boolean = true, overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, placeholders: List<AnnotatedString.Range<ServedPlaceholder>>): TextDelegate {
    // The font resolver is compared by identity, so an equal but distinct resolver still builds a
    // new delegate. TextDelegate takes maxLines and minLines before softWrap, unlike this
    // function's parameter order.
    return if (current.text == text && current.style == style && current.softWrap == softWrap && current.overflow == overflow && current.maxLines == maxLines && current.minLines == minLines && current.density == density && current.placeholders == placeholders && current.fontFamilyResolver === fontFamilyResolver) {
        current
    } else TextDelegate(text, style, maxLines, minLines, softWrap, overflow, density, fontFamilyResolver, placeholders)
}
