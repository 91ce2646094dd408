package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Supplies the Telemost tertiary font family (telemostTypography's sixth provider).
 */
internal val TelemostFontFactory3: @Composable () -> FontFamily = { DsFonts.telemostTertiaryFontFamily }
