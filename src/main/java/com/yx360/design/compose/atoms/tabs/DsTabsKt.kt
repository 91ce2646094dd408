/*
 * Draws a scrollable row of text tabs, each with an optional badge or custom content after its
 * label, and a bar under the selected tab. DsTabs clamps the saved index into the item range and
 * hands it to DsScrollableTabRow, which lays out every item through the private Tab. A click
 * writes the tapped index into the shared TabSelection, and that write triggers the recomposition
 * that moves the highlight and the bar. In hug mode the selected tab stores its measured width in
 * local state, and the indicator reads that state to size itself. rememberDsTabsState creates a
 * TabSelection that is kept through recreation by its saver.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsBadge
import unnamed.DsBadge
import unnamed.DsTheme
import unnamed.TabPosition
import unnamed.pxToDp

@Composable
public fun DsTabs(
    items: List<Item>,
    container: TabWidth,
    modifier: Modifier = Modifier,
    selection: TabSelection = rememberDsTabsState(),
) {
    // Keep the stored index inside the range of the current items.
    val selectedIndex = remember(selection.selectedIndex, items.size) {
        // The index is clamped into the item range: with 3 items a stored index of 4 becomes 2.
        val index = selection.selectedIndex.coerceAtMost(items.lastIndex).coerceAtLeast(0)
        // Writing the clamped value back keeps the saved selection equal to the tab shown, so
        // later shrinks or restores start from it. With no items the stored value is kept.
        if (items.isNotEmpty()) selection.selectedIndex = index
        // This clamped value is the block's result. The block is keyed on the stored index and the
        // item count, so it runs again after a click or when the list changes length.
        index
    }
    // Measured width in px of the selected tab, used by the hugging indicator.
    var selectedTabWidth by remember { mutableStateOf(0) }

    // edgePadding is set to the negative of the sm padding that every tab adds on each side.
    // minTabWidth of zero leaves each tab's width to its own modifier.
    DsScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        edgePadding = -DsTheme.spacing.sm,
        minTabWidth = 0.dp,
        indicator = { tabPositions: List<TabPosition> ->
            if (selectedIndex !in tabPositions.indices) return@DsScrollableTabRow
            val indicatorModifier = when (container) {
                is TabWidth.Fixed -> with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedIndex]) }
                    .padding(horizontal = DsTheme.spacing.sm)
                // The hugging bar takes its width from the last measured selected tab, converted
                // to dp, plus medium minus indicatorHeight. Before the first measurement the width
                // is zero, so the bar starts at medium minus indicatorHeight.
                TabWidth.Hug -> with(TabRowDefaults) {
                    Modifier.tabIndicatorOffsetWithCustomWidth(
                        tabPositions[selectedIndex],
                        pxToDp(selectedTabWidth) + DsTheme.spacing.medium - DsTheme.sizes.indicatorHeight,
                    )
                }.padding(horizontal = DsTheme.spacing.sm)
            }
            Box(
                Modifier
                    .then(indicatorModifier)
                    .height(DsTheme.sizes.indicatorHeight)
                    .background(DsTheme.brand.base),
            )
        },
        divider = {},
        tabs = {
            items.forEachIndexed { index, item ->
                val widthModifier = when (container) {
                    is TabWidth.Fixed -> Modifier.width(container.width + DsTheme.spacing.medium)
                    // Fixed tabs get container.width plus medium. Inside Tab, their label takes
                    // the leftover space through weight and is cut with an ellipsis.
                    TabWidth.Hug -> Modifier.fillMaxWidth()
                }
                // onSizeChanged sits after the padding, so it reports the size inside the sm
                // padding. Only the selected tab writes it, so selectedTabWidth always belongs to
                // the current selection.
                val tabModifier = Modifier
                    .then(widthModifier)
                    .padding(horizontal = DsTheme.spacing.sm)
                    .onSizeChanged { size ->
                        if (index == selectedIndex) {
                            selectedTabWidth = size.width
                        }
                    }
                // The click only stores the raw index. The clamp and the new highlight come from
                // the next composition of DsTabs.
                Tab(
                    item,
                    container,
                    index == selectedIndex,
                    { selection.selectedIndex = index },
                    tabModifier,
                )
            }
        },
    )
}

/**
 * Lays out one tab as a row with its label and optional end slot. The whole row is clickable
 * without a ripple, and the item's long-click handler is passed straight through.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Tab(
    item: Item,
    container: TabWidth,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bottom padding is applied before the height, so the outer height is tabHeight minus
    // indicatorHeight plus indicatorHeight, which equals TabRowDefaults.tabHeight.
    Row(
        modifier = modifier
            .padding(bottom = DsTheme.sizes.indicatorHeight)
            .height(TabRowDefaults.tabHeight - DsTheme.sizes.indicatorHeight)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = item.onLongClick,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge and value slots below repeat this vertical padding (top sm, bottom m minus
        // indicatorHeight), which keeps them level with the label.
        Text(
            text = item.label,
            modifier = Modifier
                .padding(
                    top = DsTheme.spacing.sm,
                    bottom = DsTheme.spacing.m - DsTheme.sizes.indicatorHeight,
                )
                .then(if (container is TabWidth.Fixed) Modifier.weight(1f) else Modifier),
            color = if (selected) DsTheme.colors.textPrimary else DsTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DsTheme.typography.body,
        )
        // The when covers every EndSlot kind. None adds nothing after the label.
        when (val slot = item.endSlot) {
            Item.EndSlot.None -> {}
            is Item.EndSlot.Badge -> DsBadge(
                count = slot.counter,
                modifier = Modifier.padding(
                    start = DsTheme.spacing.xs,
                    top = DsTheme.spacing.sm,
                    bottom = DsTheme.spacing.m - DsTheme.sizes.indicatorHeight,
                ),
                size = DsBadge.Size.Sm,
                variant = when (slot.variant) {
                    // Each item variant maps one-to-one to a DsBadge variant, so a new variant
                    // needs a new branch here.
                    Item.EndSlot.Badge.Variant.Primary -> DsBadge.Variant.Primary
                    Item.EndSlot.Badge.Variant.Brand -> DsBadge.Variant.Brand
                },
                maxCount = slot.maxCounter,
            )
            is Item.EndSlot.Value -> Box(
                modifier = Modifier.padding(
                    start = DsTheme.spacing.xs,
                    top = DsTheme.spacing.sm,
                    bottom = DsTheme.spacing.m - DsTheme.sizes.indicatorHeight,
                ),
            ) {
                // Custom end content is drawn as given, inside a Box that carries the same spacing
                // as the badge.
                slot.content()
            }
        }
    }
}

/**
 * initialIndex is used only when there is no saved state, and it is not checked against any item
 * list. DsTabs clamps it when it reads the value.
 */
@Composable
public fun rememberDsTabsState(initialIndex: Int = 0): TabSelection =
    rememberSaveable(saver = TabSelection.saver) { TabSelection(initialIndex) }
