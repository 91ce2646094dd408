/*
 * Divider constants: a 1 dp thickness and the internal OutlineVariant color-scheme key, which the
 * file-level suppressions make reachable.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.ui.unit.dp

object DividerStyle {
    val Thickness = 1.0.dp

    val OutlineVariant = ColorSchemeKeyTokens.OutlineVariant
}
