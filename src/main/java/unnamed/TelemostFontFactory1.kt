package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Supplies the Telemost primary font family (telemostTypography's fourth provider).
 */
internal val TelemostFontFactory1: @Composable () -> FontFamily = { DsFonts.telemostPrimaryFontFamily }
