package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Supplies the Docs font family (docsTypography's heading).
 */
internal val DocsFontFactory1: @Composable () -> FontFamily = { DsFonts.docsFontFamily }
