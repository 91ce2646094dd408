/*
 * Each composable reads one font family, one weight and three packed sizes (size, line height,
 * letter spacing) from the brand tokens and hands them to the private style builder, which turns
 * every packed size into a TextUnit through unit. The families come from calls on the tokens,
 * while weights and sizes are plain properties. Nothing is cached, so each call builds a new
 * TextStyle from the tokens as they are.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The brand's typography tokens as `brandIcon` picks them for a theme, and the text styles
 * `DsMaterial.createTypography` builds Material's typography from: headings for display, headline
 * and the medium title, body for the small title and body, captions for labels and the small body.
 */
class BrandIconModel(val typography: DsBrandTypography) {
    @Composable
    fun display() = with(typography) {
        style(typoHeadingFont(), typoHeadingFontWeight, typoHeadingFontSizeXl, typoHeadingLineHeightXl, typoHeadingLetterSpacing)
    }

    @Composable
    fun headlineLarge() = with(typography) {
        style(typoHeadingFont(), typoHeadingFontWeight, typoHeadingFontSizeLg, typoHeadingLineHeightLg, typoHeadingLetterSpacing)
    }

    @Composable
    fun headlineMedium() = with(typography) {
        style(typoHeadingFont(), typoHeadingFontWeight, typoHeadingFontSizeMd, typoHeadingLineHeightMd, typoHeadingLetterSpacing)
    }

    @Composable
    fun headlineSmall() = with(typography) {
        style(typoHeadingFont(), typoHeadingFontWeight, typoHeadingFontSizeSm, typoHeadingLineHeightSm, typoHeadingLetterSpacing)
    }

    @Composable
    fun titleMedium() = with(typography) {
        // Unlike the other heading styles, this one takes the Xs font family and weight as well as
        // the Xs size, while the letter spacing is the shared heading spacing.
        style(typoHeadingFontXs(), typoHeadingFontWeightXs, typoHeadingFontSizeXs, typoHeadingLineHeightXs, typoHeadingLetterSpacing)
    }

    @Composable
    fun titleSmall() = with(typography) {
        // Same size and line height as bodyMedium, but with the medium body font and weight in
        // place of the regular ones.
        style(typoBodyFontMedium(), typoBodyFontWeightMedium, typoBodyFontSizeMd, typoBodyLineHeightMd, typoBodyLetterSpacing)
    }

    @Composable
    fun bodyLarge() = with(typography) {
        style(typoBodyFontRegular(), typoBodyFontWeightRegular, typoBodyFontSizeLg, typoBodyLineHeightLg, typoBodyLetterSpacing)
    }

    @Composable
    fun bodyMedium() = with(typography) {
        style(typoBodyFontRegular(), typoBodyFontWeightRegular, typoBodyFontSizeMd, typoBodyLineHeightMd, typoBodyLetterSpacing)
    }

    @Composable
    fun bodySmall() = with(typography) {
        // Shares size and line height with label, so the two differ only in regular versus medium
        // caption font and weight.
        style(typoCaptionFontRegular(), typoCaptionFontWeightRegular, typoCaptionFontSizeMd, typoCaptionLineHeightMd, typoCaptionLetterSpacing)
    }

    @Composable
    fun label() = with(typography) {
        style(typoCaptionFontMedium(), typoCaptionFontWeightMedium, typoCaptionFontSizeMd, typoCaptionLineHeightMd, typoCaptionLetterSpacing)
    }

    @Composable
    fun labelSmall() = with(typography) {
        // Only this style uses the small caption size and line height.
        style(typoCaptionFontMedium(), typoCaptionFontWeightMedium, typoCaptionFontSizeSm, typoCaptionLineHeightSm, typoCaptionLetterSpacing)
    }

    /**
     * The three Long arguments are packed sizes, not pixel or sp numbers, and each is unpacked
     * separately by unit.
     */
    private fun style(family: FontFamily, weight: FontWeight, size: Long, lineHeight: Long, letterSpacing: Long) =
        TextStyle(
            fontFamily = family,
            fontWeight = weight,
            fontSize = unit(size),
            lineHeight = unit(lineHeight),
            letterSpacing = unit(letterSpacing),
        )

    // The tokens keep sizes packed as `FontSizes` packs them: the unit in the high half, the
    // value's float bits in the low half.
    private fun unit(packed: Long): TextUnit {
        // The low 32 bits are the float's IEEE 754 bits, so a low half of 0x41800000 reads as 16f.
        val value = Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
        // Masking keeps only the unit bits. A unit that is neither sp nor em gives
        // TextUnit.Unspecified, whatever the float value is.
        return when (packed and FontSizes.UNIT_MASK) {
            FontSizes.UNIT_SP -> value.sp
            FontSizes.UNIT_EM -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
