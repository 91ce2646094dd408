package com.yx360.design.compose.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import unnamed.ChevronLeftOutlineMd
import unnamed.CloseOutlineSm
import unnamed.DsButtonIcon
import unnamed.DsTheme

/**
 * Compose ИЗОМОРФ **атома ButtonClose**. Back или Close.
 */
class DsButtonClose {
    /**
     * Exactly two types, so an exhaustive when over Type must handle both cases.
     */
    enum class Type { Back, Close }
}

/** The back or close button (the modal's bar calls it): its icon on a small neutral icon button. */
@Composable
fun DsButtonClose(onClick: () -> Unit, type: DsButtonClose.Type, modifier: Modifier = Modifier) {
    val icon = when (type) {
        DsButtonClose.Type.Back -> DsTheme.icons.ChevronLeftOutlineMd
        DsButtonClose.Type.Close -> DsTheme.icons.CloseOutlineSm
    }
    DsButtonIcon(
        icon = rememberVectorPainter(icon),
        onClick = onClick,
        variant = DsButton.Style.Neutral,
        modifier = modifier,
        size = DsButton.Size.Sm,
    )
}
