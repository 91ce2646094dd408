package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Fourth font-family provider of docsTypography (body medium). It returns the medium family.
 */
val DocsBodyFont: @Composable () -> FontFamily = { DsFonts.medium }
