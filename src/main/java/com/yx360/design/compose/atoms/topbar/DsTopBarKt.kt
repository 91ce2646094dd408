/*
 * Builds a top bar by turning an optional back handler into a leading icon slot and handing it,
 * with the caller's other slots, to DsTopBarLayout. A null onBackClick leaves the leading slot as
 * None, so no back button is drawn.
 */
package com.yx360.design.compose.atoms.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import unnamed.ComposeStrings
import unnamed.DsTheme
import unnamed.ChevronLeftOutlineMd
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults.DsTopBarSlotsHolder
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults.DsTopBarTrailingSlot

@Composable
public fun DsTopBar(
    middleBlock: DsTopBarMiddleSlot,
    slotsHolder: DsTopBarSlotsHolder?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = DsTheme.colors.white,
    onBackClick: (() -> Unit)? = null,
    startExtra: DsTopBarTrailingSlot = DsTopBarTrailingSlot.None,
    endLeading: DsTopBarTrailingSlot = DsTopBarTrailingSlot.None,
    end: DsTopBarTrailingSlot = DsTopBarTrailingSlot.None,
    endExtra: DsTopBarTrailingSlot = DsTopBarTrailingSlot.None,
): Unit {
    // The back button slot is only shown when a back handler is given
    val start: DsTopBarTrailingSlot = if (onBackClick != null) {
        // The chevron painter is remembered only inside this branch, so it enters and leaves
        // composition whenever onBackClick switches between null and non-null.
        val painter: VectorPainter = rememberVectorPainter(DsTheme.icons.ChevronLeftOutlineMd)
        DsTopBarTrailingSlot.Icon(
            painter = painter,
            contentDescription = ComposeStrings.atomsBackButton(),
            onClick = onBackClick,
        )
    } else {
        DsTopBarTrailingSlot.None
    }
    // Arguments are passed by position, so their order must match DsTopBarLayout's parameters; the
    // third is always false here.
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
