package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Fifth font-family provider of docsTypography (body bold), and the only Docs provider that returns
 * the bold family.
 */
val DocsCaptionFont: @Composable () -> FontFamily = { DsFonts.bold }
