package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Supplies the Docs font family, like DocsFontFactory1 (docsTypography's small heading).
 */
internal val DocsFontFactory2: @Composable () -> FontFamily = { DsFonts.docsFontFamily }
