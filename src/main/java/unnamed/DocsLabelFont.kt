package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Sixth font-family provider of docsTypography (caption regular). Like DocsHeadlineFont, it returns
 * the regular family.
 */
val DocsLabelFont: @Composable () -> FontFamily = { DsFonts.regular }
