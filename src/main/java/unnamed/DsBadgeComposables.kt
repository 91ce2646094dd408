/*
 * Draws a pill-shaped count badge whose label is clamped to a range, whose height scales with a
 * text scale, and whose minimum width follows its last measured width. The size tier picks the
 * diameter and typography, and the variant picks the content and background colors. An optional
 * highlight wraps the pill in an outer rounded background of the given color.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

import com.yx360.design.compose.atoms.DsBadge

// Divisor applied to the badge label's font size
private val LocalBadgeTextScale = compositionLocalOf { 1f }

@Composable
fun DsBadge(
    count: Int,
    modifier: Modifier = Modifier,
    size: DsBadge.Size = DsBadge.Size.Md,
    variant: DsBadge.Variant = DsBadge.Variant.Primary,
    highlighted: Boolean = false,
    color: Color = DsTheme.colors.surface,
    maxCount: Int = 99,
    contentDescription: String? = null,
) {
    val label = remember(count, maxCount) {
        when {
            // Zero and negative counts still display "1", so the badge never shows zero or a
            // negative number.
            count < 1 -> "1"
            // Example: count 150 with maxCount 99 yields "99+", while count 99 shows "99".
            count > maxCount -> "$maxCount+"
            else -> count.toString()
        }
    }
    val scale = textScale()
    // The diameter is the tier's base dimension times the text scale, so Md at scale 1.5 is one
    // and a half times size24.
    val diameter = remember(size, scale) {
        when (size) {
            DsBadge.Size.Sm -> DimensSpec.size16
            DsBadge.Size.Md -> DimensSpec.size24
        } * scale
    }

    val typography = when (size) {
        DsBadge.Size.Sm -> DsTheme.typography.badgeSmall
        DsBadge.Size.Md -> DsTheme.typography.badgeMedium
    }

    // Last measured width in px, used as the badge's minimum width
    val diameterPx = dpToPx(diameter.value)
    // The width starts at the diameter, so the pill is at least a circle before its first
    // measurement. Keying on diameterPx resets it when the size or scale changes.
    var badgeWidth by remember(diameterPx) { mutableFloatStateOf(diameterPx) }

    val contentColor = when (variant) {
        DsBadge.Variant.Primary -> DsTheme.colors.inverseOnSurface
        DsBadge.Variant.Secondary -> DsTheme.colors.inverseOnSurface
        DsBadge.Variant.Brand -> DsTheme.brand.content
    }
    val backgroundColor = when (variant) {
        DsBadge.Variant.Primary -> DsTheme.colors.onSurface
        DsBadge.Variant.Secondary -> DsTheme.colors.tertiaryFill
        DsBadge.Variant.Brand -> DsTheme.brand.base
    }

    // The highlight modifiers come before the minimum size and clip, so its background and padding
    // sit outside the pill as a ring.
    val contentModifier = modifier
        .let { m ->
            if (highlighted) {
                m
                    .background(
                        color = color,
                        shape = RoundedCornerShape(diameter),
                    )
                    .padding(DsTheme.spacing.small)
            } else {
                m
            }
        }
        .defaultMinSize(minWidth = pxToDp(badgeWidth), minHeight = diameter)
        .clip(RoundedCornerShape(diameter))
        .background(backgroundColor)
        .onSizeChanged { badgeWidth = it.width.toFloat() }

    Box(
        modifier = contentModifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            modifier = Modifier
                .padding(horizontal = DsTheme.spacing.xs)
                .clearAndSetSemantics {
                    // Screen readers get the explicit description or the raw count, not the
                    // clamped label, and the Text's own semantics are replaced.
                    this.contentDescription = contentDescription ?: count.toString()
                },
            color = contentColor,
            style = typography.copy(
                fontSize = typography.fontSize / LocalBadgeTextScale.current,
            ),
        )
    }
}
