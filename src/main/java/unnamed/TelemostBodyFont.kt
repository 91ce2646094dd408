package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Eighth font-family provider of telemostTypography, and the only one here that returns the
 * monospace family.
 */
val TelemostBodyFont: @Composable () -> FontFamily = { DsFonts.monospace }
