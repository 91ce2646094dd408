/*
 * Builds the design system's top bar as one row with an optional start slot, a middle block, and
 * up to four end slots. DsTopBarBase chooses the row arrangement and renders the middle block as a
 * title, avatar, search field or nothing. Slots report their laid-out pixel widths into two
 * MutableState holders. calculateCenteredHorizontalPadding turns those widths into extra padding
 * on one side of a centered title. Because widths are only known after layout, the title's
 * centering padding takes effect on the composition after the one that measured the slots.
 */
package com.yx360.design.compose.atoms.topbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsSearch
import unnamed.DsAvatar
import unnamed.DsAvatarVariant
import unnamed.DsButton
import unnamed.DsIconButton
import unnamed.DsSearch
import unnamed.DsTheme
import unnamed.DsToggleButton
import unnamed.DsToggleIconButton
import kotlin.math.abs

/**
 * Entry point for the other top bar variants; alignCenter only changes the layout when the middle
 * block is a text title, since only DsTopBarTitle reads it.
 */
@Composable
fun DsTopBarBase(
    middleBlock: DsTopBar.MiddleBlock,
    mode: DsTopBar.Mode,
    alignCenter: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = DsTheme.colors.background,
    startSlot: DsTopBar.Slot = DsTopBar.Slot.Empty,
    endSlot1: DsTopBar.Slot = DsTopBar.Slot.Empty,
    endSlot2: DsTopBar.Slot = DsTopBar.Slot.Empty,
    endSlot3: DsTopBar.Slot = DsTopBar.Slot.Empty,
    endSlot4: DsTopBar.Slot = DsTopBar.Slot.Empty,
) {
    val density = LocalDensity.current
    val defaultBackgroundColor = DsTheme.colors.background

    // Keyed on both backgroundColor and mode, so a new mode also produces a new target, and
    // animateColorAsState springs toward whichever color is current.
    val targetBackgroundColor by remember(backgroundColor, mode) { derivedStateOf { backgroundColor } }
    val animatedBackgroundColor by animateColorAsState(
        targetValue = targetBackgroundColor,
        animationSpec = spring(stiffness = 400f),
    )

    // Written by the start slot's onGloballyPositioned callback in pixels; stays 0 when there is
    // no start slot.
    val startSlotWidth = remember { mutableStateOf(0) }
    val endSlotsWidth = remember { mutableStateOf(0) }
    // Has no remember keys, because derivedStateOf reads both width states and recomputes whenever
    // a layout callback writes a new width.
    val centeredHorizontalPadding by remember {
        derivedStateOf { calculateCenteredHorizontalPadding(startSlotWidth, endSlotsWidth) }
    }

    // With alignCenter, SpaceBetween keeps the start slot and end slots at the edges. Otherwise,
    // an empty middle with no start slot pushes the end slots right, and an empty middle with a
    // start slot splits them to the two edges. Any other middle block packs to the start, and its
    // weight(1f) fills the remaining space.
    val horizontalArrangement =
        if (alignCenter) {
            Arrangement.SpaceBetween
        } else {
            val isMiddleBlockEmpty = middleBlock is DsTopBar.MiddleBlock.Title.Empty
            when {
                isMiddleBlockEmpty && startSlot == DsTopBar.Slot.Empty -> Arrangement.End
                isMiddleBlockEmpty && startSlot != DsTopBar.Slot.Empty -> Arrangement.SpaceBetween
                else -> Arrangement.Start
            }
        }

    Row(
        modifier =
            modifier
                .background(animatedBackgroundColor)
                .windowInsetsPadding(topBarInsets)
                .padding(start = DsTheme.spacing.small, end = DsTheme.spacing.medium)
                .height(DsTopBar.Defaults.Height)
                .fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keying on the slot discards remembered state, such as the click interaction source, when
        // a different slot object is passed in.
        key(startSlot) {
            if (startSlot != DsTopBar.Slot.Empty) {
                DsTopBarSlot(
                    slot = startSlot,
                    size = DsTheme.sizes.icon,
                    contentPadding = PaddingValues(end = DsTheme.spacing.small),
                    widthState = startSlotWidth,
                )
            } else {
                // Runs after a successful composition, so a width measured for an earlier start
                // slot cannot keep offsetting the centered title.
                SideEffect { startSlotWidth.value = 0 }
            }
        }

        when (middleBlock) {
            is DsTopBar.MiddleBlock.Title.Text ->
                DsTopBarTitle(
                    title = middleBlock,
                    alignCenter = alignCenter,
                    density = density,
                    centeredHorizontalPadding = centeredHorizontalPadding,
                )

            is DsTopBar.MiddleBlock.Avatar -> DsTopBarAvatar(avatar = middleBlock)

            is DsTopBar.MiddleBlock.Search -> DsTopBarSearchBar(state = middleBlock)

            // An empty title composes nothing, which leaves the arrangement chosen above to place
            // the slots.
            DsTopBar.MiddleBlock.Title.Empty -> Unit
        }

        // Recomputed only when one of the four slots changes. With all four Empty, nothing is
        // composed and endSlotsWidth is reset to 0.
        val hasEndSlots =
            remember(endSlot1, endSlot2, endSlot3, endSlot4) {
                listOf(endSlot1, endSlot2, endSlot3, endSlot4).any { it != DsTopBar.Slot.Empty }
            }
        if (hasEndSlots) {
            key(endSlot1, endSlot2, endSlot3, endSlot4) {
                DsTopBarEndSlots(
                    endSlot1 = endSlot1,
                    endSlot2 = endSlot2,
                    endSlot3 = endSlot3,
                    endSlot4 = endSlot4,
                    endSlotsWidth = endSlotsWidth,
                )
            }
        } else {
            // Clears any width left from earlier end slots, so centering then compares the start
            // slot against zero.
            SideEffect { endSlotsWidth.value = 0 }
        }
    }
}

/**
 * Fills the free row width with an avatar followed by a title and optional subtitle, each cut to
 * one line with an ellipsis.
 */
@Composable
private fun RowScope.DsTopBarAvatar(
    avatar: DsTopBar.MiddleBlock.Avatar,
) {
    val theme = DsTheme

    Row(
        modifier =
            Modifier
                .weight(1f)
                .padding(end = theme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DsAvatar(
            style = avatar.style,
            variant =
                if (avatar.variant == DsAvatarVariant.Special.Auto) DsAvatarVariant.Default else avatar.variant,
            size = DsAvatar.Size.M16,
            initials = avatar.initials,
        )

        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(start = theme.spacing.medium),
        ) {
            Text(
                text = avatar.title,
                color = theme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = theme.typography.title,
            )

            // A null or empty subtitle composes nothing, so the title alone is vertically centered
            // in the row.
            if (!avatar.subtitle.isNullOrEmpty()) {
                Text(
                    text = avatar.subtitle,
                    color = theme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = theme.typography.caption,
                )
            }
        }
    }
}

/**
 * Gives the search field the remaining row width, with medium end spacing before any end slots.
 */
@Composable
private fun RowScope.DsTopBarSearchBar(
    state: DsTopBar.MiddleBlock.Search,
) {
    val theme = DsTheme

    Row(
        modifier =
            Modifier
                .weight(1f)
                .padding(end = theme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DsSearch(
            query = state.query,
            onQueryChange = state.onQueryChange,
            size = DsSearch.Size.Md,
            placeholder = state.placeholder,
            onSearch = state.onSearch,
            onClearClick = state.onClearClick,
        )
    }
}

/**
 * Lays out the title text and its trailing slot. When centering, it adds the pixel padding
 * computed from the slot widths on one side only.
 */
@Composable
private fun RowScope.DsTopBarTitle(
    title: DsTopBar.MiddleBlock.Title.Text,
    alignCenter: Boolean,
    density: Density,
    centeredHorizontalPadding: DsTopBarCenteredHorizontalPadding,
) {
    val theme = DsTheme

    Row(
        modifier =
            Modifier
                .weight(1f)
                .padding(
                    start =
                        if (alignCenter && centeredHorizontalPadding.type == DsTopBarCenteredHorizontalPaddingType.Start) {
                            // Converts pixels to Dp with the bar's density. For example, 72 px at
                            // density 2.0 becomes 36.dp.
                            with(density) { centeredHorizontalPadding.horizontalPaddingPx.toDp() }
                        } else {
                            0.dp
                        },
                    end =
                        theme.spacing.medium +
                            if (alignCenter && centeredHorizontalPadding.type == DsTopBarCenteredHorizontalPaddingType.End) {
                                with(density) { centeredHorizontalPadding.horizontalPaddingPx.toDp() }
                            } else {
                                0.dp
                            },
                ).semantics { heading() },
        horizontalArrangement = if (alignCenter) Arrangement.Center else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets a long title shrink and ellipsize while still leaving room
        // for the trailing slot. A short title keeps its natural width, so Arrangement.Center can
        // center it.
        Text(
            text = title.text,
            modifier = Modifier.weight(1f, fill = false),
            color = theme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = theme.typography.title,
        )

        DsTopBarSlot(
            slot = title.slot,
            size = theme.sizes.iconSmall,
            contentPadding = PaddingValues(start = theme.spacing.xSmall),
        )
    }
}

// Pads the title on the side of the narrower slots by the width difference, so it stays centered in the bar.
private fun calculateCenteredHorizontalPadding(
    startSlotWidth: MutableState<Int>,
    endSlotsWidth: MutableState<Int>,
): DsTopBarCenteredHorizontalPadding {
    // Example: start slot 48 px and end slots 120 px give a difference of 72 and a negative
    // comparison. That yields 72 px of Start padding, so the title is pushed right by the amount
    // the end side is wider.
    val widthDifference = abs(startSlotWidth.value - endSlotsWidth.value)
    val comparison = startSlotWidth.value.compareTo(endSlotsWidth.value)

    return when {
        // Equal widths, including both being 0, need no compensation.
        comparison == 0 ->
            DsTopBarCenteredHorizontalPadding(
                horizontalPaddingPx = 0,
                type = DsTopBarCenteredHorizontalPaddingType.None,
            )

        // A wider start slot pads the title's end by the difference instead.
        comparison > 0 ->
            DsTopBarCenteredHorizontalPadding(
                horizontalPaddingPx = widthDifference,
                type = DsTopBarCenteredHorizontalPaddingType.End,
            )

        else ->
            DsTopBarCenteredHorizontalPadding(
                horizontalPaddingPx = widthDifference,
                type = DsTopBarCenteredHorizontalPaddingType.Start,
            )
    }
}

/**
 * Renders the trailing slots in one row and reports that row's total pixel width, outer padding
 * included, for title centering.
 */
@Composable
private fun DsTopBarEndSlots(
    endSlot1: DsTopBar.Slot,
    endSlot2: DsTopBar.Slot,
    endSlot3: DsTopBar.Slot,
    endSlot4: DsTopBar.Slot,
    endSlotsWidth: MutableState<Int>?,
) {
    val theme = DsTheme

    Row(
        modifier =
            Modifier
                .onGloballyPositioned { coordinates ->
                    endSlotsWidth?.value = coordinates.size.width
                }.padding(horizontal = theme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(theme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Laid out in reverse, so the first end slot ends up at the far end of the bar.
        DsTopBarSlot(slot = endSlot4, size = theme.sizes.icon)
        // Empty slots compose nothing, but spacedBy only adds gaps between children that are
        // actually placed.
        DsTopBarSlot(slot = endSlot3, size = theme.sizes.icon)
        DsTopBarSlot(slot = endSlot2, size = theme.sizes.icon)
        DsTopBarSlot(slot = endSlot1, size = theme.sizes.icon)
    }
}

/**
 * Renders one slot according to its type. Every non-empty branch reports its width through
 * widthState when a holder is given, which here is only the start slot.
 */
@Composable
private fun DsTopBarSlot(
    slot: DsTopBar.Slot,
    size: Dp,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    widthState: MutableState<Int>? = null,
) {
    when (slot) {
        is DsTopBar.Slot.Button -> {
            // The toggle and plain variants receive the same callbacks and styling. Only the
            // toggle variant also gets isChecked.
            if (slot.isToggle) {
                DsToggleButton(
                    slot.text,
                    slot.onClick,
                    slot.style,
                    Modifier
                        .onGloballyPositioned { coordinates ->
                            widthState?.value = coordinates.size.width
                        }.padding(contentPadding),
                    size = DsButton.Size.Md,
                    startIcon = slot.startIcon,
                    endIcon = slot.endIcon,
                    contentDescription = slot.contentDescription,
                    isEnabled = slot.isEnabled,
                    isLoading = slot.isLoading,
                    isChecked = slot.isChecked,
                )
            } else {
                DsButton(
                    slot.text,
                    slot.onClick,
                    slot.style,
                    Modifier
                        .onGloballyPositioned { coordinates ->
                            widthState?.value = coordinates.size.width
                        }.padding(contentPadding),
                    DsButton.Size.Md,
                    slot.startIcon,
                    slot.endIcon,
                    slot.contentDescription,
                    slot.isEnabled,
                    slot.isLoading,
                )
            }
        }

        is DsTopBar.Slot.IconButton -> {
            if (slot.isToggle) {
                DsToggleIconButton(
                    slot.painter,
                    slot.onClick,
                    slot.style,
                    Modifier
                        .onGloballyPositioned { coordinates ->
                            widthState?.value = coordinates.size.width
                        }.padding(contentPadding),
                    slot.isEnabled,
                    slot.isLoading,
                    slot.contentDescription,
                    size = DsButton.Size.Md,
                )
            } else {
                // Only the non-toggle icon button receives the slot's badge.
                DsIconButton(
                    slot.painter,
                    slot.onClick,
                    slot.style,
                    Modifier
                        .onGloballyPositioned { coordinates ->
                            widthState?.value = coordinates.size.width
                        }.padding(contentPadding),
                    slot.isEnabled,
                    slot.isLoading,
                    slot.contentDescription,
                    slot.badge,
                    DsButton.Size.Md,
                )
            }
        }

        is DsTopBar.Slot.Icon -> {
            // A null tint falls back to the theme's primary text color.
            val tint = slot.tint ?: DsTheme.colors.textPrimary
            Icon(
                painter = slot.painter,
                contentDescription = slot.contentDescription,
                modifier =
                    modifier
                        .onGloballyPositioned { coordinates ->
                            widthState?.value = coordinates.size.width
                        }.padding(contentPadding)
                        .then(
                            if (slot.onClick != null) {
                                // An unbounded ripple with radius size / 2 draws a circle matching
                                // the icon's square bounds instead of a clipped rectangle.
                                Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false, radius = size / 2),
                                    onClick = slot.onClick,
                                )
                            } else {
                                Modifier
                            },
                        ).size(size),
                tint = tint,
            )
        }

        is DsTopBar.Slot.Image -> {
            // Mirrors the Icon branch without tinting, so the painter is drawn in its own colors.
            Image(
                painter = slot.painter,
                contentDescription = slot.contentDescription,
                modifier =
                    Modifier
                        .onGloballyPositioned { coordinates ->
                            widthState?.value = coordinates.size.width
                        }.padding(contentPadding)
                        .then(
                            if (slot.onClick != null) {
                                Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false, radius = size / 2),
                                    onClick = slot.onClick,
                                )
                            } else {
                                Modifier
                            },
                        ).size(size),
            )
        }

        // An empty slot composes nothing and never reports a width.
        DsTopBar.Slot.Empty -> Unit
    }
}

/**
 * Pads the bar for the top and horizontal system bar insets but not the bottom, so it sits below
 * the status bar and clears side insets in landscape.
 */
val topBarInsets: WindowInsets
    @Composable
    get() = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
