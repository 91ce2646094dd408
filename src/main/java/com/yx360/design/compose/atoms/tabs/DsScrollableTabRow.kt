/*
 * Measures all tabs first and sizes the row from them. During placement it then subcomposes the
 * divider and the indicator, so the indicator receives the tab positions just computed. The
 * finished positions and the selected index go last to ScrollableTabData.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import unnamed.TabPosition

/**
 * The scrolling row `DsTabs` lays its tabs in (written from its call and the helpers beside it,
 * [TabSlots] and [ScrollableTabData]): the tabs side by side after [edgePadding], each at least
 * [minTabWidth] wide and as tall as the tallest; the divider along the bottom; the indicator over
 * the whole row, handed the tabs' positions; the row scrolls the selected tab into view.
 */
@Composable
internal fun DsScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier,
    containerColor: Color,
    edgePadding: Dp,
    minTabWidth: Dp,
    indicator: @Composable (List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the scroll state and the scope, so the same helper survives recompositions.
    val scrollableTabData = remember(scrollState, coroutineScope) { ScrollableTabData(scrollState, coroutineScope) }
    SubcomposeLayout(
        modifier
            .background(containerColor)
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart)
            .horizontalScroll(scrollState)
            .selectableGroup()
            .clipToBounds()
    ) { constraints ->
        val minTabWidthPx = minTabWidth.roundToPx()
        val padding = edgePadding.roundToPx()
        val tabMeasurables = subcompose(TabSlots.Tabs, tabs)
        // Every tab gets the height of the tallest one; with no tabs the height is 0.
        val layoutHeight = tabMeasurables.maxOfOrNull { it.maxIntrinsicHeight(Constraints.Infinity) } ?: 0
        // minWidth enforces minTabWidth; any width above it is left to the incoming constraints.
        val tabConstraints = constraints.copy(minWidth = minTabWidthPx, minHeight = layoutHeight, maxHeight = layoutHeight)
        val tabPlaceables = tabMeasurables.map { it.measure(tabConstraints) }
        // Example: tabs of 100, 120 and 80 px with 16 px edge padding give 300 + 32 = 332 px.
        val layoutWidth = (tabPlaceables.sumOf { it.width } + padding * 2).coerceAtLeast(0)
        layout(layoutWidth, layoutHeight) {
            val tabPositions = mutableListOf<TabPosition>()
            // Placement starts after the leading padding, and each tab's left edge and width are
            // recorded in dp for the indicator.
            var left = padding
            tabPlaceables.forEach {
                it.placeRelative(left, 0)
                tabPositions.add(TabPosition(left.toDp(), it.width.toDp(), it.width.toDp()))
                left += it.width
            }
            subcompose(TabSlots.Divider, divider).forEach {
                // The divider is stretched to the full row width and aligned to the bottom.
                val placeable = it.measure(constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth))
                placeable.placeRelative(0, layoutHeight - placeable.height)
            }
            subcompose(TabSlots.Indicator) { indicator(tabPositions) }.forEach {
                // Measured at the row's exact size, so it can draw at any tab's recorded position.
                it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
            }
            // Runs after every tab position is recorded, so the helper sees the complete list.
            scrollableTabData.onLaidOut(this@SubcomposeLayout, padding, tabPositions, selectedTabIndex)
        }
    }
}
