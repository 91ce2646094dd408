/*
 * Draws a circular avatar that shows a default person icon, a supplied painter, or a name on a
 * colored circle, optionally ringed by a theme-gradient or solid-color border. DsAvatar builds one
 * clipped, optionally clickable modifier and adds the ring only for Brush borders. It then stacks
 * the content, an optional status mark at the bottom-end corner and an optional count badge at the
 * top-end corner inside one Box. Name avatars without an explicit color get one of fifteen theme
 * colors through getBackgroundColor. AvatarBadge picks the badge size and offset from the avatar
 * size and border kind.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsBadge
import com.yx360.design.compose.atoms.DsStatus
import kotlin.math.abs
import kotlin.random.Random

@Composable
fun DsAvatar(
    modifier: Modifier = Modifier,
    content: AvatarState = AvatarState.Default,
    border: Background = Background.Transparent,
    size: DsAvatar.Size = DsAvatar.Size.M12,
    status: DsTopBarStatus? = null,
    count: Int? = null,
    label: String? = null,
    onClick: (() -> Unit)? = null
) {
    // Clipping before clickable keeps the touch ripple inside the circle; clearAndSetSemantics
    // drops the children's semantics, so the avatar is announced only by label, or by nothing when
    // label is null.
    val avatarModifier = Modifier
        .size(size.spec)
        .clip(CircleShape)
        .run {
            if (onClick != null) {
                clickable(onClick = onClick)
            } else this
        }
        .clearAndSetSemantics { label?.let { contentDescription = it } }

    val borderModifier = when (border) {
        is Background.Brush -> {
            val innerBorderModifier = when (border) {
                is Background.Brush.ThemeBrush -> avatarModifier.border(
                    width = DsTheme.borders.width,
                    brush = Brush.horizontalGradient(*DsTheme.gradients.brand),
                    shape = CircleShape
                )

                is Background.Brush.SolidColor -> {
                    // Color.Unspecified acts as a request for the theme's default border color.
                    val borderColor = if (border.color == Color.Unspecified) DsTheme.colors.borderDefault else border.color
                    avatarModifier.border(
                        width = DsTheme.borders.width,
                        color = borderColor,
                        shape = CircleShape
                    )
                }
            }
            // The stroke covers the full avatar size, and the padding then shrinks the constraints
            // for the content, whose fixed size is coerced to fit, leaving a gap between the ring
            // and the picture.
            innerBorderModifier
                .padding(DsTheme.borders.padding)
                .border(
                    width = DsTheme.borders.width,
                    color = Color.Transparent,
                    shape = CircleShape
                )
        }

        else -> avatarModifier
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd
    ) {
        val contentModifier = Modifier
            .size(size.spec)
            .clip(CircleShape)

        Box(
            modifier = borderModifier,
            contentAlignment = Alignment.Center
        ) {
            when (content) {
                is AvatarState.Default -> {
                    Icon(
                        painter = rememberVectorPainter(image = DsTheme.icons.person),
                        contentDescription = null,
                        modifier = contentModifier,
                        tint = Color.Unspecified
                    )
                }

                is AvatarState.Image -> {
                    Icon(
                        painter = content.avatar,
                        contentDescription = null,
                        modifier = contentModifier,
                        tint = Color.Unspecified
                    )
                }

                is AvatarState.OnlyName -> {
                    // An explicit color wins; otherwise the color is derived from uid, so the same
                    // user keeps the same color across screens.
                    val backgroundColor = content.color ?: getBackgroundColor(content.uid)
                    // The when names every size, so adding a value to DsAvatar.Size forces a text
                    // style choice here.
                    val textStyle = when (size) {
                        DsAvatar.Size.M12 -> DsTheme.typographyPrimary.text2Lite
                        DsAvatar.Size.M13 -> DsTheme.typographyPrimary.text3
                        DsAvatar.Size.M16 -> DsTheme.typographyPrimary.text3
                        DsAvatar.Size.M20 -> DsTheme.typographyPrimary.smallRegular
                        DsAvatar.Size.M24 -> DsTheme.typographyPrimary.micro
                        DsAvatar.Size.M28 -> DsTheme.typographyPrimary.extraSmall
                        DsAvatar.Size.M36 -> DsTheme.typographyPrimary.small
                        DsAvatar.Size.M40 -> DsTheme.typographyPrimary.small
                    }
                    Box(
                        modifier = contentModifier
                            .background(color = backgroundColor),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = content.name,
                            color = content.textColor ?: if (backgroundColor.luminance() > .5f) {
                                Color.Black
                            } else {
                                Color.White
                            },
                            modifier = Modifier.then(Modifier.scale(if (border is Background.Transparent) 1f else .8f)),
                            maxLines = 1,
                            style = textStyle
                        )
                    }
                }
            }
        }

        if (status != null) {
            // The status mark sits at the Box's bottom-end corner; positive offsets push it right
            // and down past the edge for small avatars, zero leaves it at the corner, and negative
            // values pull it inward for M36 and M40.
            val statusOffset = when (size) {
                DsAvatar.Size.M12 -> DsTheme.spec.sizeXxSmall
                DsAvatar.Size.M13 -> DsTheme.spec.sizeXxSmall
                DsAvatar.Size.M16 -> DsTheme.spec.sizeXSmall
                DsAvatar.Size.M20 -> DsTheme.spec.sizeSmall
                DsAvatar.Size.M24 -> 0.dp
                DsAvatar.Size.M28 -> 0.dp
                DsAvatar.Size.M36 -> -DsTheme.spec.sizeXxSmall
                DsAvatar.Size.M40 -> -DsTheme.spec.sizeXxSmall
            }
            DsStatus(
                status,
                DsStatus.Size.Sm,
                Modifier.offset(x = statusOffset, y = statusOffset)
            )
        }

        // The counter badge is only shown on avatars larger than M16
        when {
            // The badge is aligned to the top-end corner, overriding the Box's bottom-end
            // alignment, and its semantics are cleared so screen readers skip the count.
            count == null || size.spec <= DsAvatar.Size.M16.spec -> Unit
            else -> AvatarBadge(
                size = size,
                background = border,
                count = count,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clearAndSetSemantics { }
            )
        }
    }
}

/**
 * Long.hashCode can be negative, so abs turns the remainder positive; its magnitude stays below
 * the list size, so the index is always valid. For example, uid 17 hashes to 17, and 17 % 15 = 2
 * picks avatar03. Without uid, remember keeps the random pick across recompositions so the color
 * does not change on every redraw.
 */
@Composable
private fun getBackgroundColor(id: Long? = null): Color {
    val backgroundColors = getBackgroundColors()
    // Without an id a random color is picked
    return id?.let { backgroundColors[abs(id.hashCode() % backgroundColors.size)] }
        ?: remember { backgroundColors.random() }
}

@Composable
private fun getBackgroundColors(): List<Color> {
    val colors = DsTheme.let {
        listOf(
            it.colors.avatar01,
            it.colors.avatar02,
            it.colors.avatar03,
            it.colors.avatar04,
            it.colors.avatar05,
            it.colors.avatar06,
            it.colors.avatar07,
            it.colors.avatar08,
            it.colors.avatar09,
            it.colors.avatar10,
            it.colors.avatar11,
            it.colors.avatar12,
            it.colors.avatar13,
            it.colors.avatar14,
            it.colors.avatar15,
        )
    }
    // remember without keys keeps the list built on first composition, so later recompositions at
    // this position return that same list.
    return remember { colors }
}

/**
 * Shows a Brand badge with the count for M20 and larger sizes and falls back to a plain
 * brand-colored dot for M12 to M16, which have no badge size.
 */
@Composable
private fun AvatarBadge(
    size: DsAvatar.Size,
    background: Background,
    count: Int,
    modifier: Modifier
) {
    val badgeSize = when (size) {
        DsAvatar.Size.M12 -> null
        DsAvatar.Size.M13 -> null
        DsAvatar.Size.M16 -> null
        DsAvatar.Size.M20 -> DsBadge.Size.Sm
        DsAvatar.Size.M24 -> DsBadge.Size.Sm
        DsAvatar.Size.M28 -> DsBadge.Size.Sm
        DsAvatar.Size.M36 -> DsBadge.Size.Md
        DsAvatar.Size.M40 -> DsBadge.Size.Md
    }
    // The y offset is negated, so a positive value moves the mark right and up past the top-end
    // corner; only transparent-border avatars from M20 to M28 are shifted.
    val offset = when (background) {
        Background.Transparent -> when (size) {
            DsAvatar.Size.M12 -> 0.dp
            DsAvatar.Size.M13 -> 0.dp
            DsAvatar.Size.M16 -> 0.dp
            DsAvatar.Size.M20 -> DsTheme.spec.sizeXSmall
            DsAvatar.Size.M24 -> DsTheme.spec.sizeXSmall
            DsAvatar.Size.M28 -> DsTheme.spec.sizeXSmall
            DsAvatar.Size.M36 -> 0.dp
            DsAvatar.Size.M40 -> 0.dp
        }

        is Background.Brush -> 0.dp
    }
    if (badgeSize != null) {
        DsBadge(
            count,
            modifier.offset(x = offset, y = -offset),
            badgeSize,
            DsBadge.Variant.Brand,
            true
        )
    } else {
        DsStatusDot(
            DsStatus.Size.Xs,
            modifier.offset(x = offset, y = -offset),
            color = DsTheme.brandColors.primaryActive
        )
    }
}
