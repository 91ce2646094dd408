/*
 * Renders a top bar with a centered middle block by handing every argument to DsTopBarLayout with
 * isCentered set to true. The caller gives up to three trailing slots, and the fourth is always
 * empty. The navigation slot is not passed in directly; it is built from the optional click
 * handler.
 */
package com.yx360.design.compose.atoms.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults.DsTopBarSlotsHolder
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults.DsTopBarTrailingSlot
import unnamed.ChevronLeftOutlineMd
import unnamed.DsTheme

@Composable
fun DsTopBarCentered(
    middleBlock: DsTopBarMiddleSlot,
    slotsHolder: DsTopBarSlotsHolder,
    modifier: Modifier = Modifier,
    backgroundColor: Color = DsTheme.colors.background,
    onNavigationClick: (() -> Unit)? = null,
    trailingSlot: DsTopBarTrailingSlot = DsTopBarTrailingSlot.None,
    secondTrailingSlot: DsTopBarTrailingSlot = DsTopBarTrailingSlot.None,
    thirdTrailingSlot: DsTopBarTrailingSlot = DsTopBarTrailingSlot.None,
) {
    // Because the fourth trailing slot is fixed to None here, callers of this variant can fill at
    // most three trailing slots.
    DsTopBarLayout(
        middleBlock = middleBlock,
        slotsHolder = slotsHolder,
        isCentered = true,
        modifier = modifier,
        backgroundColor = backgroundColor,
        // Back arrow is shown only when a navigation click handler is given
        navigationSlot =
            if (onNavigationClick != null) {
                // The chevron Icon gets no tint or content description, so both stay at the Icon
                // slot's null defaults.
                DsTopBarTrailingSlot.Icon(
                    painter = rememberVectorPainter(DsTheme.icons.ChevronLeftOutlineMd),
                    onClick = onNavigationClick,
                )
            } else {
                DsTopBarTrailingSlot.None
            },
        firstTrailingSlot = trailingSlot,
        secondTrailingSlot = secondTrailingSlot,
        thirdTrailingSlot = thirdTrailingSlot,
        fourthTrailingSlot = DsTopBarTrailingSlot.None,
    )
}
