package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Supplies the Telemost secondary font family (telemostTypography's fifth provider).
 */
internal val TelemostFontFactory2: @Composable () -> FontFamily = { DsFonts.telemostSecondaryFontFamily }
