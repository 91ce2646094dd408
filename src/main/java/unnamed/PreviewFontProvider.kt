/*
 * Exposes each DesignFonts family through a composable getter, so preview and other composable
 * code read the same six families; each getter returns the matching DesignFonts value unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

object PreviewFontProvider {

    val display: FontFamily
        @Composable
        get() = DesignFonts.display

    val regular: FontFamily
        @Composable
        get() = DesignFonts.regular

    val medium: FontFamily
        @Composable
        get() = DesignFonts.medium

    val bold: FontFamily
        @Composable
        get() = DesignFonts.bold

    val monospace: FontFamily
        @Composable
        get() = DesignFonts.monospace

    val brand: FontFamily
        @Composable
        get() = DesignFonts.brand
}
