/*
 * Supplies the display font family through a composable provider lambda.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

val PhotoHeadlineFont: @Composable () -> FontFamily = { DsFonts.display }
