package unnamed

import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsToolbar

/** A text button among a design-system toolbar's actions (BlockedUsersBottomBar builds them). */
data class ButtonAction(
    val label: String,
    val variant: DsButton.Style,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
) : DsToolbar.Action
