@file:OptIn(ExperimentalTextApi::class)

package unnamed

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.SystemFont

/**
 * The design system's fonts outside previews (`DsFonts`). The brand's font files are not in the
 * first commit: each is the system font of its kind at the weight its name gives.
 */
object ProductionFontProvider {
    private const val SANS = "sans-serif"

    val display: Font = SystemFont(SANS, FontWeight.Bold)
    val regular: Font = SystemFont(SANS, FontWeight.Normal)
    val medium: Font = SystemFont(SANS, FontWeight.Medium)
    val bold: Font = SystemFont(SANS, FontWeight.Bold)
    val monospace: Font = SystemFont("monospace", FontWeight.Normal)
    val yango: Font = SystemFont(SANS, FontWeight.Medium)
    val docs: Font = SystemFont(SANS, FontWeight.Normal)
    val telemostPrimary: Font = SystemFont(SANS, FontWeight.Normal)
    val telemostSecondary: Font = SystemFont(SANS, FontWeight.Medium)
    val telemostTertiary: Font = SystemFont(SANS, FontWeight.Bold)
}
