/*
 * Keeps a horizontally scrolling tab row positioned so the selected tab sits centred in the
 * visible area. After each layout, onLaidOut receives the tab positions and the selected index.
 * Only when that index differs from the remembered one does it compute a clamped centring offset
 * and launch an animated scroll in the supplied coroutine scope.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.TabPosition

internal class ScrollableTabData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) {
    private var lastSelectedTab: Int? = null

    /** How the row scrolls to bring the selected tab to the centre. */
    private val scrollAnimationSpec: AnimationSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)

    // Offset that centers the tab in the visible area, clamped to the scrollable range.
    private fun calculateOffset(
        tab: TabPosition,
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>,
    ): Int {
        val totalTabRowWidth =
            with(density) { tabPositions.last().right.roundToPx() } + edgeOffset
        // Visible width is the full content width minus the maximum scroll; e.g. total 1000 px and
        // maxValue 600 give 400 px visible.
        val visibleWidth = totalTabRowWidth - scrollState.maxValue
        val tabOffset = with(density) { tab.left.roundToPx() }
        val scrollerCenter = visibleWidth / 2
        val tabWidth = with(density) { tab.contentWidth.roundToPx() }
        // Continuing the example, the scroller centre is 200; a tab at left 500 with width 100
        // yields 500 - (200 - 50) = 350.
        val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
        val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
        // Clamping to 0..600 keeps 350, while tabs near either end clamp to the row's start or
        // end.
        return centeredTabOffset.coerceIn(0, availableSpace)
    }

    fun onLaidOut(
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>,
        selectedTab: Int,
    ) {
        // Scrolls only on the first layout or when the selection changes, so later layouts with
        // the same selection leave the scroll position alone.
        if (lastSelectedTab == null || lastSelectedTab != selectedTab) {
            lastSelectedTab = selectedTab
            // An out-of-range index skips scrolling, but it is still remembered, so it will not be
            // retried until the selection changes.
            tabPositions.getOrNull(index = selectedTab)?.let { tab ->
                val offset = calculateOffset(tab, density, edgeOffset, tabPositions)
                // Skips launching an animation when the row is already at the target offset.
                if (scrollState.value != offset) {
                    coroutineScope.launch {
                        scrollState.animateScrollTo(offset, animationSpec = scrollAnimationSpec)
                    }
                }
            }
        }
    }
}
