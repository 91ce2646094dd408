/*
 * Measures text with a Compose Paragraph and returns its width and height packed into one Long. By
 * default the text is ten "H" characters on one line, clipped on overflow.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.text.Paragraph

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontFamily

/**
 * A fixed ten-character sample used when no text is given.
 */
private val sampleText = "H".repeat(10)

internal fun measureText(
    style: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    text: String = getSampleText(),
    maxLines: Int = 1
): Long {
    fun Paragraph.intHeight(): Int {
        // ceilToInt rounds a fractional height up, so 12.3 becomes 13.
        return height.ceilToInt()
    }

    fun Paragraph.intWidth(): Int {
        // The width is the maximum intrinsic width, the widest line with no wrapping, and not the
        // width of the constraints.
        return maxIntrinsicWidth.ceilToInt()
    }

    // Constraints with all default bounds; placeholders left to the library default
    val result: Paragraph = Paragraph(
        text = text,
        style = style,
        constraints = Constraints(),
        density = density,
        fontFamilyResolver = fontFamilyResolver,
        spanStyles = emptyList(),
        maxLines = maxLines,
        overflow = TextOverflow.Clip
    )
    // packIntSize combines the rounded width and height into the single Long that is returned.
    return packIntSize(
        width = result.intWidth(),
        height = result.intHeight()
    )
}

internal fun getSampleText(): String = sampleText
