/*
 * Shows a design-system modal bottom sheet whose height follows a ModalSheetHeight mode: full
 * screen, hugging its content, or a draggable custom height between a minimum and the measured
 * content height. DsModal first measures the content's natural height in a separate pass, then
 * inside ModalBottomSheet picks a layout by mode. For custom heights, the visible height comes
 * from the offset of an AnchoredDraggableState. The private suspend helpers rewrite that state's
 * anchors as its target changes, so once the sheet leaves the partial height it moves only between
 * Expanded and Hidden. The top padding grows by the status bar inset once the sheet would reach
 * the top of the screen.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)

package com.yx360.design.compose.atoms.modal

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import unnamed.BottomBar
import unnamed.BottomBarParams
import unnamed.CloseButtonConfig
import unnamed.SheetStateHolder
import unnamed.DsTheme
import unnamed.FullScreenContent
import unnamed.HugContent
import unnamed.MeasureWrapContentHeight
import unnamed.TopBar
import unnamed.dpToPx
import unnamed.pxToDp
import unnamed.rememberDsModalState
import unnamed.getScreenSize

/**
 * The content lambda receives a Boolean; every call inside the sheet passes false, while the
 * measuring pass forwards whatever MeasureWrapContentHeight supplies.
 */
@Composable
fun DsModal(
    viewMode: ModalSheetHeight,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    topBarContent: (@Composable () -> Unit)? = null,
    bottomParams: BottomBarParams? = null,
    closeButton: CloseButtonConfig? = null,
    state: SheetStateHolder = rememberDsModalState(),
    content: @Composable ColumnScope.(Boolean) -> Unit
) {
    val density = LocalDensity.current
    val extendedDensity = DsTheme.sizes.modalTopOffset
    // Extra top gap beyond the theme offset; it stays 0.dp until the sheet content finds the modal
    // reaching the top, then holds the status bar inset.
    var perCourseMaxHeight by remember { mutableStateOf(0.dp) }
    // Keyed on perCourseMaxHeight so the sum is rebuilt when the inset is written, e.g. a theme
    // offset of 24.dp plus an inset of 24.dp gives 48.dp of top padding.
    val totalMaxHeight by remember(perCourseMaxHeight) {
        derivedStateOf { extendedDensity + perCourseMaxHeight }
    }
    // Natural content height reported by the measuring pass; it stays 0.dp in FullScreen mode,
    // where no measuring runs.
    var modalHeight by remember { mutableStateOf(0.dp) }
    // Screen height, used as the ceiling the modal can grow to below the top padding.
    val headerMaxHeight = getScreenSize().height

    // Measures the natural height of the modal content before the sheet is laid out
    if (viewMode != ModalSheetHeight.FullScreen) {
        // Lays out the same top bar, bottom bar and content as the sheet, and reports their
        // combined height through the callback into modalHeight.
        MeasureWrapContentHeight(
            density,
            { modalHeight = it },
            { TopBar(false, title, subtitle, topBarContent, closeButton) },
            { BottomBar(false, false, null) }
        ) {
            content(it)
        }
    }

    // The top padding keeps the sheet below the theme offset and, once it is set, the status bar;
    // the built-in drag handle is turned off.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier
            .padding(top = totalMaxHeight)
            .then(if (viewMode == ModalSheetHeight.FullScreen) Modifier.fillMaxSize() else Modifier.wrapContentHeight()),
        containerColor = DsTheme.colors.modalBackground,
        scrimColor = DsTheme.colors.modalScrim,
        sheetState = state.sheetState,
        dragHandle = null
    ) {
        // A modal that reaches the top of the screen also keeps clear of the status bar
        if (modalHeight >= headerMaxHeight - totalMaxHeight || viewMode == ModalSheetHeight.FullScreen) {
            // Written during composition, so the new inset recomposes DsModal and feeds
            // totalMaxHeight; nothing here sets it back to 0.dp.
            perCourseMaxHeight = WindowInsets.statusBars
                .only(WindowInsetsSides.Top)
                .asPaddingValues()
                .calculateTopPadding()
        }

        when (viewMode) {
            ModalSheetHeight.FullScreen -> {
                // Full screen mode uses no anchors and no measured height; the bottom bar goes in
                // the snackbar slot.
                FullScreenContent(
                    topBar = { TopBar(false, title, subtitle, topBarContent, closeButton) },
                    snackbarHost = { BottomBar(false, false, null) }
                ) { _ ->
                    content(false)
                }
            }
            ModalSheetHeight.Hug -> {
                // Hug mode lets the sheet wrap its content with no anchored drag handling.
                Box(modifier = Modifier.wrapContentHeight().fillMaxWidth()) {
                    HugContent(
                        { TopBar(false, title, subtitle, topBarContent, closeButton) },
                        { BottomBar(false, false, null) }
                    ) {
                        content(false)
                    }
                }
            }
            else -> {
                // For CustomHeightFraction the fraction applies to the room below the top padding:
                // an 800.dp screen with 64.dp of padding and a fraction of 0.5 gives 368.dp.
                val minHeight = when (viewMode) {
                    is ModalSheetHeight.CustomHeight -> viewMode.minHeight
                    is ModalSheetHeight.CustomHeightFraction -> (headerMaxHeight - totalMaxHeight) * viewMode.minHeight
                    else -> 0.dp
                }
                // Pixel height of the measured content, which is also the offset at which the
                // sheet is fully collapsed.
                val minRequiredModalHeightPx = dpToPx(modalHeight.value)
                // Offset of the partial stop: content of 600 px with a 200 px minimum gives 400,
                // so the box is drawn 600 - 400 = 200 px tall there.
                val partiallyExpandedOffsetPx = minRequiredModalHeightPx - dpToPx(minHeight.value)
                val decayAnimationSpec = rememberSplineBasedDecay<Float>()
                // Offsets count down from the fully open sheet at 0 to the collapsed sheet at the
                // content height; the anchors are rebuilt when either value changes.
                val anchors = remember(minRequiredModalHeightPx, partiallyExpandedOffsetPx) {
                    DraggableAnchors {
                        SheetValue.Hidden at minRequiredModalHeightPx
                        SheetValue.PartiallyExpanded at partiallyExpandedOffsetPx
                        SheetValue.Expanded at 0f
                    }
                }
                // The threshold lambda ignores the distance it is given and always returns this
                // fixed pixel value.
                val positionalThresholdPx = dpToPx(DsTheme.sizes.modalDragThreshold.value)

                // Starts at the partial stop. An infinite velocity threshold means no fling speed
                // can exceed it, so the positional threshold decides the anchor. The state is
                // created once with the first anchors, so later anchor sets reach it only through
                // updateAnchors in the effects below.
                val draggableState = rememberAnchoredDraggableState(
                    initialValue = SheetValue.PartiallyExpanded,
                    anchors = anchors,
                    positionalThreshold = { positionalThresholdPx },
                    velocityThreshold = { Float.POSITIVE_INFINITY },
                    snapAnimationSpec = tween(),
                    decayAnimationSpec = decayAnimationSpec
                )

                // Keeps the drag anchors in step with the measured content height.
                LaunchedEffect(anchors) {
                    // At the partial stop the full three-anchor set is applied; in any other state
                    // syncAnchors keeps only that state's anchors, so a changed height does not
                    // bring the partial stop back.
                    if (draggableState.currentValue == SheetValue.PartiallyExpanded) {
                        draggableState.updateAnchors(anchors)
                    } else {
                        syncAnchors(draggableState, minRequiredModalHeightPx)
                    }
                }

                // Runs each time a drag or animation picks a new target.
                LaunchedEffect(draggableState.targetValue) {
                    when (draggableState.targetValue) {
                        SheetValue.Hidden -> {
                            // Settles the drag and trims the anchors, then hides the Material
                            // sheet and reports the dismissal, in that order.
                            handleTargetHidden(draggableState, minRequiredModalHeightPx)
                            state.hide()
                            onDismiss()
                        }
                        SheetValue.Expanded -> handleTargetExpanded(draggableState, minRequiredModalHeightPx)
                        SheetValue.PartiallyExpanded -> syncAnchors(draggableState, minRequiredModalHeightPx)
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            // Dragging is only possible when there is room between the partial and full heights
                            if (minRequiredModalHeightPx > partiallyExpandedOffsetPx) {
                                // At offset 0 the box shows the full content height, and a growing
                                // offset shrinks it. The condition reduces to the minimum height
                                // converting to more than 0 px.
                                Modifier
                                    .anchoredDraggable(draggableState, Orientation.Vertical)
                                    .height(modalHeight - pxToDp(draggableState.offset))
                                    .nestedScroll(remember { ModalNestedScrollConnection(draggableState) })
                            } else {
                                // With no minimum height the box keeps the measured height and
                                // takes no drags.
                                Modifier.height(modalHeight)
                            }
                        )
                ) {
                    HugContent(
                        { TopBar(false, title, subtitle, topBarContent, closeButton) },
                        { BottomBar(false, false, null) }
                    ) {
                        content(false)
                    }
                }
            }
        }
    }
}

/**
 * Settles with zero velocity, then leaves Hidden as the only anchor, so the collapsed sheet cannot
 * be dragged back open.
 */
private suspend fun handleTargetHidden(state: AnchoredDraggableState<SheetValue>, minRequiredModalHeightPx: Float) {
    state.settle(0f)
    state.updateAnchors(
        DraggableAnchors {
            SheetValue.Hidden at minRequiredModalHeightPx
        }
    )
}

/**
 * If the state already rests at Hidden, this only keeps Hidden as the sole anchor. Otherwise it
 * animates to Expanded and then swaps to an Expanded and Hidden pair with Expanded as the new
 * target. Dropping the partial stop means a later downward drag goes straight to Hidden.
 */
private suspend fun handleTargetExpanded(state: AnchoredDraggableState<SheetValue>, minRequiredModalHeightPx: Float) {
    if (state.currentValue == SheetValue.Hidden) {
        state.updateAnchors(
            DraggableAnchors {
                SheetValue.Hidden at minRequiredModalHeightPx
            }
        )
        return
    }
    state.animateTo(SheetValue.Expanded)
    state.updateAnchors(
        DraggableAnchors {
            SheetValue.Expanded at 0f
            SheetValue.Hidden at minRequiredModalHeightPx
        },
        SheetValue.Expanded
    )
}

/**
 * Reduces the anchors to those the current state may still use: Hidden alone, or Expanded and
 * Hidden. At PartiallyExpanded it changes nothing, leaving the three-anchor set in place.
 */
private fun syncAnchors(state: AnchoredDraggableState<SheetValue>, minRequiredModalHeightPx: Float) {
    when (state.currentValue) {
        SheetValue.Hidden -> {
            state.updateAnchors(
                DraggableAnchors {
                    SheetValue.Hidden at minRequiredModalHeightPx
                }
            )
        }
        SheetValue.Expanded -> {
            state.updateAnchors(
                DraggableAnchors {
                    SheetValue.Expanded at 0f
                    SheetValue.Hidden at minRequiredModalHeightPx
                }
            )
        }
        SheetValue.PartiallyExpanded -> {}
    }
}

/**
 * Remembers an AnchoredDraggableState across recomposition and saved instance state;
 * confirmValueChange defaults to accepting every value.
 */
@Composable
private fun <T : Any> rememberAnchoredDraggableState(
    initialValue: T,
    anchors: DraggableAnchors<T>,
    positionalThreshold: (Float) -> Float,
    velocityThreshold: () -> Float,
    snapAnimationSpec: AnimationSpec<Float>,
    decayAnimationSpec: DecayAnimationSpec<Float>,
    confirmValueChange: (T) -> Boolean = { true }
): AnchoredDraggableState<T> {
    // Only currentValue is saved; on restore the state is rebuilt around it with the anchors and
    // thresholds passed in at that time.
    return rememberSaveable(
        saver = Saver<AnchoredDraggableState<T>, T>(
            save = { it.currentValue },
            restore = {
                AnchoredDraggableState(
                    it,
                    anchors,
                    positionalThreshold,
                    velocityThreshold,
                    snapAnimationSpec,
                    decayAnimationSpec,
                    confirmValueChange
                )
            }
        )
    ) {
        AnchoredDraggableState(
            initialValue,
            anchors,
            positionalThreshold,
            velocityThreshold,
            snapAnimationSpec,
            decayAnimationSpec,
            confirmValueChange
        )
    }
}
