/*
 * Supplies design-system font families to Compose code, picking preview fonts when composition
 * runs in inspection mode and production fonts otherwise. Every public getter is composable and
 * goes through the single private fontFamily function, keyed by the private FontType enum, so
 * these values can only be read inside composition.
 */
package com.yx360.design.compose.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontFamily

import unnamed.PreviewFontProvider
import unnamed.ProductionFontProvider
import unnamed.FontFamilies

internal object DsFonts {
    val display: FontFamily @Composable get() = fontFamily(FontType.Display)
    val regular: FontFamily @Composable get() = fontFamily(FontType.Regular)
    val medium: FontFamily @Composable get() = fontFamily(FontType.Medium)
    val monospace: FontFamily @Composable get() = fontFamily(FontType.Monospace)
    val bold: FontFamily @Composable get() = fontFamily(FontType.Bold)
    val yango: FontFamily @Composable get() = fontFamily(FontType.Yango)
    val docsFontFamily: FontFamily @Composable get() = fontFamily(FontType.Docs)
    val telemostPrimaryFontFamily: FontFamily @Composable get() = fontFamily(FontType.TelemostPrimary)
    val telemostSecondaryFontFamily: FontFamily @Composable get() = fontFamily(FontType.TelemostSecondary)
    val telemostTertiaryFontFamily: FontFamily @Composable get() = fontFamily(FontType.TelemostTertiary)

    /**
     * Reading LocalInspectionMode makes the result depend on the composition it is read in:
     * tooling previews get PreviewFontProvider values, and running apps get ProductionFontProvider
     * values.
     */
    @Composable
    private fun fontFamily(type: FontType): FontFamily =
        if (LocalInspectionMode.current) {
            when (type) {
                FontType.Display -> PreviewFontProvider.display
                FontType.Regular -> PreviewFontProvider.regular
                FontType.Medium -> PreviewFontProvider.medium
                FontType.Monospace -> PreviewFontProvider.monospace
                FontType.Bold -> PreviewFontProvider.bold
                // In preview the last five types all resolve to the same
                // PreviewFontProvider.brand, so previews cannot tell these families apart.
                FontType.Yango, FontType.Docs, FontType.TelemostPrimary, FontType.TelemostSecondary,
                FontType.TelemostTertiary -> PreviewFontProvider.brand
            }
        } else {
            val font = when (type) {
                FontType.Display -> ProductionFontProvider.display
                FontType.Regular -> ProductionFontProvider.regular
                FontType.Medium -> ProductionFontProvider.medium
                FontType.Monospace -> ProductionFontProvider.monospace
                FontType.Bold -> ProductionFontProvider.bold
                FontType.Yango -> ProductionFontProvider.yango
                FontType.Docs -> ProductionFontProvider.docs
                FontType.TelemostPrimary -> ProductionFontProvider.telemostPrimary
                FontType.TelemostSecondary -> ProductionFontProvider.telemostSecondary
                FontType.TelemostTertiary -> ProductionFontProvider.telemostTertiary
            }
            // Only the production path wraps a single font into a FontFamily; the preview path
            // returns provider values as they are.
            FontFamilies.fromFont(font)
        }

    /**
     * Both when expressions cover this enum without an else branch, so a new constant will not
     * compile until both branches map it.
     */
    private enum class FontType {
        Display, Regular, Medium, Monospace, Bold, Yango, Docs, TelemostPrimary, TelemostSecondary, TelemostTertiary
    }
}
