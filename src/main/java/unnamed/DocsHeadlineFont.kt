package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Third font-family provider of docsTypography (body regular). It returns the regular family.
 */
val DocsHeadlineFont: @Composable () -> FontFamily = { DsFonts.regular }
