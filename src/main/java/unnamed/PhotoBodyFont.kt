package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Second font-family provider of photoTypography. It returns the medium family.
 */
val PhotoBodyFont: @Composable () -> FontFamily = { DsFonts.medium }
