package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSizeKt
import androidx.compose.ui.text.TextLayoutResult

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.h

/**
 * Ten "H" characters make the default sample line that gets measured.
 */
private val sampleText = "H".repeat(10)

internal fun measureText(
    style: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    text: String = getSampleText(),
    maxLines: Int = 1
): Long {
    // Fractional sizes round up so the text is not clipped. For example, a height of 18.2 becomes
    // 19.
    fun TextLayoutResult.intHeight(): Int {
        return ceilToInt(height)
    }

    fun TextLayoutResult.intWidth(): Int {
        return ceilToInt(width)
    }

    // Constraints with all default bounds; placeholders left to the library default
    val result: TextLayoutResult = h.b(
        text,
        style,
        ConstraintsHelper.create(),
        density,
        fontFamilyResolver,
        emptyList<Any>(),
        null,
        maxLines,
        false,
        64,
        null
    )
    // Width and height are packed into one Long as an IntSize.
    return IntSizeKt.IntSize(
        width = result.intWidth(),
        height = result.intHeight()
    )
}

internal fun getSampleText(): String = sampleText
