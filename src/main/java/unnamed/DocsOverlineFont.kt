package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Seventh font-family provider of docsTypography (caption medium). It returns the medium family, the
 * same family DocsBodyFont returns.
 */
val DocsOverlineFont: @Composable () -> FontFamily = { DsFonts.medium }
