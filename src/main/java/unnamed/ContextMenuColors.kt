/*
 * Bundles five Compose colors: a background, plus text and icon colors, normal and disabled.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class ContextMenuColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color,
)
