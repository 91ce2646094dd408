package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Seventh font-family provider of telemostTypography. It returns the medium family.
 */
val TelemostHeadlineFont: @Composable () -> FontFamily = { DsFonts.medium }
