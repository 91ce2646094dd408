package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * ceil already yields a whole number, so roundToInt only converts the type: 2.1f becomes 3, -2.9f
 * becomes -2. NaN throws.
 */
fun Float.ceilToInt() = ceil(this).roundToInt()

// Reuses the current delegate when every layout input is unchanged
fun updateIfChanged(current: TextDelegate, text: AnnotatedString, style: TextStyle, density: DensityConverter, fontFamilyResolver: FontFamily.Resolver, softWrap: Boolean = true, overflow: Int = TextOverflowMode.clip, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, placeholders: List<AnnotatedString.Range<Placeholder>>): TextDelegate {
    // The font resolver is compared by reference, so an equal but distinct resolver still builds a
    // new delegate.
    return if (current.text == text && current.style == style && current.softWrap == softWrap && TextOverflowMode.areEqual(current.overflow, overflow) && current.maxLines == maxLines && current.minLines == minLines && current.density == density && current.placeholders == placeholders && current.fontFamilyResolver === fontFamilyResolver) {
        current
    } else TextDelegate(text, style, maxLines, minLines, softWrap, overflow, density, fontFamilyResolver, placeholders)
}
