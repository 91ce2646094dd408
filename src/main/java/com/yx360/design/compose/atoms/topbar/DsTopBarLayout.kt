/*
 * Lays out one top-bar row: the navigation slot, a weighted middle box that holds the title and
 * its own slot, then four trailing slots in order. Every slot goes through one renderer, which
 * draws an icon, an image, a text button or an icon button. That renderer attaches a click handler
 * only when one is given and, for the two button kinds, only while the slot is enabled.
 */
package com.yx360.design.compose.atoms.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults.DsTopBarSlotsHolder
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults.DsTopBarTrailingSlot
import unnamed.DsTheme

/**
 * The top bar's row (the design library's layout is not in the first commit; written from its two
 * callers): the navigation slot, the middle block (its title, start-aligned or centred) and up to
 * four trailing slots, at the bar's height on the given background. A None slot takes no room.
 */
@Composable
fun DsTopBarLayout(
    middleBlock: DsTopBarMiddleSlot,
    slotsHolder: DsTopBarSlotsHolder?,
    isCentered: Boolean,
    modifier: Modifier,
    backgroundColor: Color,
    navigationSlot: DsTopBarTrailingSlot,
    firstTrailingSlot: DsTopBarTrailingSlot,
    secondTrailingSlot: DsTopBarTrailingSlot,
    thirdTrailingSlot: DsTopBarTrailingSlot,
    fourthTrailingSlot: DsTopBarTrailingSlot,
) {
    Row(
        modifier = modifier.fillMaxWidth().height(DsTopBarDefaults.height).background(backgroundColor)
            .padding(horizontal = DsTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TopBarSlot(navigationSlot)
        // Row measures weighted children after the others, so the slots keep their natural widths
        // and the middle box takes what is left; the box keeps that room even with no title, which
        // pins the trailing slots to the end.
        Box(Modifier.weight(1f).padding(horizontal = DsTheme.spacing.small)) {
            if (middleBlock is DsTopBarMiddleSlot.Value) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = middleBlock.title,
                        modifier = Modifier.weight(1f).semantics { heading() },
                        color = DsTheme.colors.textPrimary,
                        style = DsTheme.typography.headingXxs,
                        textAlign = if (isCentered) TextAlign.Center else TextAlign.Start,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The middle slot sits right after the title inside the middle box, not among
                    // the trailing slots.
                    TopBarSlot(middleBlock.middleSlot)
                }
            }
        }
        TopBarSlot(firstTrailingSlot)
        TopBarSlot(secondTrailingSlot)
        TopBarSlot(thirdTrailingSlot)
        TopBarSlot(fourthTrailingSlot)
    }
}

@Composable
private fun RowScope.TopBarSlot(slot: DsTopBarTrailingSlot) {
    // Icon slots fall back to a textPrimary tint when none is given, and Image slots are drawn
    // untinted; disabled Button and ButtonIcon slots drop their handler and switch to
    // textSecondary.
    when (slot) {
        DsTopBarTrailingSlot.None -> Unit
        is DsTopBarTrailingSlot.Icon -> Icon(
            painter = slot.painter,
            contentDescription = slot.contentDescription,
            modifier = Modifier.size(DsTheme.sizes.icon).clickableIf(slot.onClick),
            tint = slot.tint ?: DsTheme.colors.textPrimary,
        )
        is DsTopBarTrailingSlot.Image -> Image(
            painter = slot.painter,
            contentDescription = slot.contentDescription,
            modifier = Modifier.size(DsTheme.sizes.icon).clickableIf(slot.onClick),
        )
        is DsTopBarTrailingSlot.Button -> Text(
            text = slot.title,
            modifier = Modifier.clickableIf(slot.onClick.takeIf { slot.enabled }).padding(horizontal = DsTheme.spacing.small),
            color = if (slot.enabled) DsTheme.colors.textPrimary else DsTheme.colors.textSecondary,
            style = DsTheme.typography.subtitleLarge,
        )
        is DsTopBarTrailingSlot.ButtonIcon -> Icon(
            painter = slot.icon,
            contentDescription = slot.contentDescription,
            modifier = Modifier.size(DsTheme.sizes.icon).clickableIf(slot.onClick.takeIf { slot.enabled }),
            tint = if (slot.enabled) DsTheme.colors.textPrimary else DsTheme.colors.textSecondary,
        )
    }
}

/**
 * With no handler no clickable modifier is added, so the slot gets no ripple and no click
 * semantics.
 */
private fun Modifier.clickableIf(onClick: (() -> Unit)?): Modifier =
    if (onClick != null) clickable(onClick = onClick) else this
