package unnamed

import androidx.compose.ui.text.font.FontFamily

/** The families previews show in place of the brand's fonts (`PreviewFontProvider`). */
object DesignFonts {
    val display: FontFamily = FontFamily.SansSerif
    val regular: FontFamily = FontFamily.SansSerif
    val medium: FontFamily = FontFamily.SansSerif
    val bold: FontFamily = FontFamily.SansSerif
    val monospace: FontFamily = FontFamily.Monospace
    val brand: FontFamily = FontFamily.Default
}
