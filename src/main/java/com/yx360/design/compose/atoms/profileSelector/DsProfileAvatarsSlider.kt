/*
 * Shows a horizontal, snapping row of account avatars in which the item nearest the slider's
 * center is scaled up and treated as the selected account. Start padding lets the first item reach
 * the center. A custom snap position keeps the snap point on the center when a trailing add button
 * is present. Two snapshotFlow collectors watch the list: while it scrolls, one reports the
 * centered index; when it stops, the other also chooses that account. With a screen reader on,
 * both collectors are skipped and a tap selects directly. Skeleton placeholders replace the items
 * while the account list is a skeleton.
 */
package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.utils.ScreenReaderState

import kotlin.math.abs

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

import unnamed.AccountSliderItem
import unnamed.ComposeStrings
import unnamed.DsAccountUid
import unnamed.DsTopBarStatus
import unnamed.DsAccountAvatar
import unnamed.DsAvatarContent
import unnamed.DsAvatarData
import androidx.compose.ui.graphics.vector.ImageVector
import unnamed.DsProfileAvatarSelectAddButton
import unnamed.DsSkeleton
import unnamed.dpToPx
import unnamed.isSkeleton
import unnamed.pxToDp
import unnamed.rememberScreenReaderState

/**
 * Parent state comes in through currentIndex; the slider reports back through onCenteredItemChange
 * during scrolling and onAccountChoose when an account settles in the center.
 */
@Composable
fun DsProfileAccountsSlider(
    size: DsProfileAccountSelector.Size,
    accounts: List<AccountSliderItem>,
    currentIndex: Int,
    onCenteredItemChange: (Int) -> Unit,
    onAccountChoose: (DsAccountUid) -> Unit,
    onAddAccountChoose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current
    val centeredSize = size.centeredAvatarSize.dp
    val defaultSize = size.defaultAvatarSize.dp
    val itemsPadding = size.itemsPadding
    val centeredSizePx = remember(centeredSize, density) {
        with(density) { centeredSize.toPx() }
    }
    val defaultSizePx = remember(defaultSize, density) {
        with(density) { defaultSize.toPx() }
    }
    // Scale of the centered avatar relative to the default one
    val resizeFactor = remember(centeredSizePx, defaultSizePx) {
        // Guards against division by zero; for example, a 56dp centered size over a 40dp default
        // size gives 1.4.
        if (defaultSizePx == 0f) 1f else centeredSizePx / defaultSizePx
    }
    val itemsPaddingPx = dpToPx(itemsPadding.value)
    // Distance around the center within which items are resized
    val resizeArea = remember(defaultSizePx, itemsPaddingPx) {
        // Items scale only within half this distance of the center; with a 40px default size and
        // 8px padding, the area is 96px, so scaling applies within 48px.
        2 * defaultSizePx + 2 * itemsPaddingPx
    }
    // Keyed only on the last item, because the padding depends solely on whether that item is the
    // empty add item.
    val lastItemPadding = remember(accounts.lastOrNull()) {
        calculateLastItemPadding(accounts, itemsPadding, defaultSize)
    }
    val lastItemPaddingPx = remember(lastItemPadding, density) {
        with(density) { lastItemPadding.toPx() }
    }
    // The minimum height is sized for the enlarged centered avatar, so scaling does not change the
    // row height.
    val sliderHeight = size.defaultAvatarSize.dp * resizeFactor
    val flingBehavior = rememberCustomSnapFlingBehavior(lazyListState, lastItemPaddingPx)
    // Stays 0 until BoxWithConstraints writes the measured width. That write updates
    // contentPadding and center through their derived states.
    var sliderWidth by remember { mutableFloatStateOf(0f) }
    // Padding that lets the first item be placed in the center of the slider
    val contentPadding by remember(defaultSizePx, itemsPaddingPx) {
        // Each item occupies defaultSize plus itemsPadding, so this padding puts the first item's
        // center on the slider's center; for example, (360 - 40 - 8) / 2 = 156. A zero width gives
        // 0.
        derivedStateOf { ((sliderWidth - defaultSizePx - itemsPaddingPx) / 2).coerceAtLeast(0f) }
    }
    val center by remember {
        derivedStateOf { sliderWidth / 2 }
    }
    // Seeded from currentIndex only on the first composition; after that it changes through the
    // effects and updateCenteredIndex.
    var currentCenteredIndex by remember { mutableIntStateOf(currentIndex) }

    // Keeps the local highlight and the parent in step; every user-driven center change goes
    // through here.
    fun updateCenteredIndex(index: Int) {
        currentCenteredIndex = index
        onCenteredItemChange(index)
    }

    val screenReaderIsOn = rememberScreenReaderState() == ScreenReaderState.ENABLED

    // Jumps without animation to an index set from outside. It is skipped when the slider already
    // shows that index, so an index the slider just reported does not cause a re-scroll. It is
    // also skipped when the index is out of range.
    LaunchedEffect(currentIndex) {
        if (currentIndex != currentCenteredIndex && accounts.getOrNull(currentIndex) != null) {
            lazyListState.scrollToItem(currentIndex)
            currentCenteredIndex = currentIndex
        }
    }

    // A new account list can shift item positions, so the current index is scrolled back into
    // place.
    LaunchedEffect(accounts) {
        if (accounts.getOrNull(currentIndex) != null) {
            lazyListState.scrollToItem(currentIndex)
        }
    }

    // Recreated whenever the effect below restarts, so the first value seen after each restart is
    // dropped.
    var wasFocusListenerInit by remember(currentIndex, accounts, screenReaderIsOn) {
        mutableStateOf(false)
    }

    // Follows the centered item while the list is being scrolled
    LaunchedEffect(currentIndex, accounts, screenReaderIsOn) {
        // With a screen reader, scroll tracking is off and selection happens in the item's
        // onClick.
        if (screenReaderIsOn) return@LaunchedEffect
        // Pairing both values makes the flow emit when either the scroll flag or the visible items
        // change.
        snapshotFlow { lazyListState.isScrollInProgress to lazyListState.layoutInfo.visibleItemsInfo }
            .filter { (isScrolling, _) -> isScrolling }
            .mapNotNull { (_, visibleItems) ->
                if (visibleItems.isEmpty()) null else findCenteredItemIndex(visibleItems, center, contentPadding)
            }
            .collect { index ->
                if (!wasFocusListenerInit) {
                    wasFocusListenerInit = true
                    return@collect
                }
                // Only real account entries become centered; the add item is never highlighted
                // this way.
                if (index != currentCenteredIndex && accounts.getOrNull(index) is AccountSliderItem.AccountSliderItemData) {
                    updateCenteredIndex(index)
                }
            }
    }

    // Reset together with the stop collector's keys, so its first settled index after a restart is
    // ignored.
    var wasChangeListenerInit by remember(accounts, screenReaderIsOn) {
        mutableStateOf(false)
    }

    // Chooses the centered account once scrolling has stopped
    LaunchedEffect(accounts, screenReaderIsOn) {
        if (screenReaderIsOn) return@LaunchedEffect
        snapshotFlow { lazyListState.isScrollInProgress to lazyListState.layoutInfo.visibleItemsInfo }
            .filter { (isScrolling, _) -> !isScrolling }
            .mapNotNull { (_, visibleItems) ->
                if (visibleItems.isEmpty()) null else findCenteredItemIndex(visibleItems, center, contentPadding)
            }
            .distinctUntilChanged()
            .collect { index ->
                if (!wasChangeListenerInit) {
                    // Drops the idle state seen right after start, so onAccountChoose is not
                    // called for the initial layout.
                    wasChangeListenerInit = true
                    return@collect
                }
                val item = accounts.getOrNull(index)
                if (item is AccountSliderItem.AccountSliderItemData) {
                    // Because distinctUntilChanged sits upstream, each settled index is chosen
                    // once, until a different one settles.
                    updateCenteredIndex(index)
                    onAccountChoose(item.account)
                }
            }
    }

    BoxWithConstraints {
        // Converted to pixels here during composition; the derived paddings and center follow from
        // this write.
        sliderWidth = dpToPx(maxWidth.value)
        // The end padding is shortened by lastItemPadding, so when the last item is the add
        // button, scrolling stops with the last account centered instead of the button.
        LazyRow(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = sliderHeight)
                .testTag("AVATARS_SLIDER"),
            state = lazyListState,
            contentPadding = PaddingValues(
                start = pxToDp(contentPadding),
                end = pxToDp(contentPadding) - lastItemPadding
            ),
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = flingBehavior,
            userScrollEnabled = !accounts.isSkeleton()
        ) {
            // Placeholders are shown and user scrolling is disabled while the list is a skeleton.
            if (accounts.isSkeleton()) {
                skeletonSliderItems(centeredSize, defaultSize, itemsPadding)
            } else {
                // Keys by item id so scroll position follows items across list updates;
                // contentType groups items by their subclass.
                items(
                    count = accounts.size,
                    key = { index -> accounts[index].id },
                    contentType = { index -> accounts[index]::class.simpleName }
                ) { index ->
                    val item = accounts[index]
                    // Reading layoutInfo here recomposes visible items on every scroll frame; an
                    // item that is not yet visible keeps scale 1.
                    val itemInfo = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
                    val scale = if (itemInfo == null) {
                        1f
                    } else {
                        // For example, with the center at 180, offset 0, padding 156 and size 48,
                        // the difference is 0, so the item gets the full resizeFactor.
                        val centerDiff = abs(itemCenterOffset(center, itemInfo.offset, contentPadding, itemInfo.size))
                        if (centerDiff < resizeArea / 2) itemScale(resizeFactor, resizeArea, centerDiff) else 1f
                    }
                    DsProfileAccountSliderItem(
                        size = size.defaultAvatarSize,
                        outlineVector = size.addAccountOutline,
                        data = item,
                        isCentered = index == currentCenteredIndex,
                        onClick = {
                            if (screenReaderIsOn) {
                                // Screen reader taps select immediately, because the scroll
                                // collectors are not running.
                                updateCenteredIndex(index)
                                (item as? AccountSliderItem.AccountSliderItemData)?.let { onAccountChoose(it.account) }
                            } else {
                                // Only scrolls the item to the center; the stop collector then
                                // chooses it.
                                coroutineScope.launch { lazyListState.animateScrollToItem(index) }
                            }
                        },
                        onAdd = onAddAccountChoose,
                        modifier = Modifier
                            .padding(horizontal = itemsPadding / 2)
                            .scale(scale)
                    )
                }
            }
        }
    }
}

/**
 * Returns one item slot (padding plus avatar) when the list ends with the add item, and 0
 * otherwise.
 */
private fun calculateLastItemPadding(
    accounts: List<AccountSliderItem>,
    itemsPadding: Dp,
    defaultSize: Dp
): Dp {
    return if (accounts.lastOrNull() is AccountSliderItem.EmptyAccountSliderItem) {
        itemsPadding + defaultSize
    } else {
        0.dp
    }
}

// Distance between the slider center and the center of the item
internal fun itemCenterOffset(center: Float, itemOffset: Int, contentPadding: Float, itemSize: Int): Float {
    // The item offset is shifted by contentPadding before comparing it with the center; itemSize /
    // 2 uses integer division.
    return center - (itemOffset + contentPadding + itemSize / 2)
}

private fun findCenteredItemIndex(items: List<LazyListItemInfo>, center: Float, contentPadding: Float): Int {
    // minBy throws on an empty list, which is why both callers map empty visible lists to null
    // first.
    return items.minBy { abs(itemCenterOffset(center, it.offset, contentPadding, it.size)) }.index
}

// Goes from defaultResizeFactor at the center to 1 at the edge of the resize area
internal fun itemScale(defaultResizeFactor: Float, resizeArea: Float, centerDiff: Float): Float {
    // Linear in centerDiff; with factor 1.4 and a 96px area, a diff of 0 gives 1.4, 24 gives 1.2
    // and 48 gives 1.
    val halfArea = resizeArea / 2
    return 1 - (1 - defaultResizeFactor) * (halfArea - centerDiff) / halfArea
}

@Composable
private fun mapToComposable(avatar: DsAvatarData, account: DsAccountUid): DsAvatarContent {
    // Converts avatar data to display content; empty data becomes a placeholder.
    return when (avatar) {
        is DsAvatarData.Image -> DsAvatarContent.Image(avatar.image)
        is DsAvatarData.Initials -> DsAvatarContent.Initials(avatar.text, avatar.color, avatar.textColor)
        is DsAvatarData.Empty -> DsAvatarContent.Placeholder
    }
}

@Composable
private fun rememberCustomSnapFlingBehavior(state: LazyListState, lastItemPadding: Float): FlingBehavior {
    // Rebuilt when the state or the trailing padding changes, so the snap point follows the
    // current list.
    val snapLayoutInfoProvider = remember(state, lastItemPadding) {
        SnapLayoutInfoProvider(state, object : SnapPosition {
            override fun position(
                layoutSize: Int,
                itemSize: Int,
                beforeContentPadding: Int,
                afterContentPadding: Int,
                itemIndex: Int,
                itemCount: Int
            ): Int {
                // Adding lastItemPadding back cancels the shortened end padding, so the snap point
                // stays at the midpoint it would have without the add item, minus half the item
                // size.
                return ((layoutSize - beforeContentPadding - (afterContentPadding + lastItemPadding)) / 2 - itemSize / 2).toInt()
            }
        })
    }
    return rememberSnapFlingBehavior(snapLayoutInfoProvider)
}

/**
 * Three circles, the first at the centered size; the first has only end padding because it sits at
 * the start.
 */
private fun LazyListScope.skeletonSliderItems(centeredSize: Dp, defaultSize: Dp, itemsPadding: Dp) {
    for (index in 0 until 3) {
        item {
            Box(
                modifier = if (index == 0) {
                    Modifier.padding(end = itemsPadding / 2)
                } else {
                    Modifier.padding(horizontal = itemsPadding / 2)
                }
            ) {
                if (index == 0) {
                    DsSkeleton {
                        Box(Modifier.size(centeredSize).clip(CircleShape))
                    }
                } else {
                    DsSkeleton {
                        Box(Modifier.size(defaultSize).clip(CircleShape))
                    }
                }
            }
        }
    }
}

/**
 * Draws either an account avatar or the add button, depending on the item subtype.
 */
@Composable
internal fun DsProfileAccountSliderItem(
    size: DsAvatar.Size,
    outlineVector: ImageVector,
    data: AccountSliderItem,
    isCentered: Boolean,
    onClick: () -> Unit,
    onAdd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (data) {
        is AccountSliderItem.AccountSliderItemData -> {
            // Zero or negative counts become null, so no badge or notification text appears.
            val notificationsCount = LocalAccountsRedDotData.current[data.id]
                ?.collectAsState()
                ?.value
                ?.takeIf { it > 0 }
            val name = data.name
            val notificationsDescription = notificationsCount?.let { ComposeStrings.atomsNewNotificationsLabel(it) }
            val descriptionParts = listOfNotNull(name, notificationsDescription)
            val status = LocalAccountsMetaDataMap.current[data.id]
                ?.collectAsState()
                ?.value
            // The centered item gets no click handler; tapping it does nothing.
            val onItemClick = if (!isCentered) onClick else null
            val content = mapToComposable(data.avatar, data.account)
            val style = data.style
            // The centered item's description joins every part. For other items, the name is cut
            // at its first period, so "A.B" becomes "A", and notification text is appended.
            val description = if (isCentered) {
                ComposeStrings.currentAccountDescription(descriptionParts.joinToString())
            } else {
                val parts = descriptionParts.firstOrNull()
                    ?.split(".")
                    ?.take(1)
                    ?.plus(descriptionParts.drop(1))
                ComposeStrings.selectAccountDescription(parts?.joinToString() ?: "")
            }
            DsAccountAvatar(
                modifier,
                content,
                style,
                size,
                status,
                notificationsCount,
                description,
                onItemClick
            )
        }

        is AccountSliderItem.EmptyAccountSliderItem -> {
            // The add button uses the default avatar size in dp.
            DsProfileAvatarSelectAddButton(
                outlineVector,
                onAdd,
                modifier,
                size = size.dp
            )
        }
    }
}
