package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.painter.Painter

/**
 * Icon action of a toolbar.
 *
 * @param icon icon painter to draw inside the control.
 * @param contentDescription accessible description of the icon.
 * @param label optional text label of the action.
 * @param variant visual role of the action.
 * @param enabled whether the control is interactive.
 * @param status status flag of the action.
 * @param onClick callback invoked on click.
 */
public data class ToolbarIcon(
    public val icon: Painter,
    public val contentDescription: String?,
    public val label: String?,
    public val variant: DsToolbar.Action.Variant,
    public val enabled: Boolean,
    public val status: Boolean,
    public val onClick: () -> Unit,
) : DsToolbar.Action {
    // Printed under the short name "Icon".
    override fun toString(): String =
        "Icon(icon=" + icon + ", contentDescription=" + contentDescription + ", label=" + label +
            ", variant=" + variant + ", enabled=" + enabled + ", status=" + status + ", onClick=" + onClick + ")"
}
