/*
 * Toolbar action data: a button's label, enabled flag, style and click handler.
 */
package unnamed

import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsToolbar

internal data class Button(
    val label: String,
    val enabled: Boolean = true,
    val variant: DsButton.Style,
    val onClick: () -> Unit
) : DsToolbar.Action
