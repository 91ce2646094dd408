package com.yx360.design.compose.atoms.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import unnamed.ComposeStrings
import unnamed.DsTheme
import unnamed.getChevronLeftOutlineMd

/**
 * Builds the start slot from onBackClick and forwards all slots to DsTopBarLayout.
 */
@Composable
public fun DsTopBar(
    middleBlock: DsTopBarSlots.Middle.Block,
    slotsHolder: DsTopBarSlots.Holder?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = DsTheme.colors.white,
    onBackClick: (() -> Unit)? = null,
    startExtra: DsTopBarSlots.Trailing = DsTopBarSlots.Trailing.None,
    endLeading: DsTopBarSlots.Trailing = DsTopBarSlots.Trailing.None,
    end: DsTopBarSlots.Trailing = DsTopBarSlots.Trailing.None,
    endExtra: DsTopBarSlots.Trailing = DsTopBarSlots.Trailing.None,
): Unit {
    // The back button slot is only shown when a back handler is given
    val start: DsTopBarSlots.Trailing = if (onBackClick != null) {
        // The chevron painter is remembered only while a back handler is set.
        val painter: VectorPainter = rememberVectorPainter(getChevronLeftOutlineMd(DsTheme.icons))
        DsTopBarSlots.Trailing.Icon(
            painter = painter,
            contentDescription = ComposeStrings.back,
            onClick = onBackClick,
        )
    } else {
        DsTopBarSlots.Trailing.None
    }
    // Arguments are positional, so their order must match DsTopBarLayout's parameter list exactly.
    DsTopBarLayout(
        middleBlock,
        slotsHolder,
        false,
        modifier,
        backgroundColor,
        start,
        startExtra,
        endLeading,
        end,
        endExtra,
    )
}
