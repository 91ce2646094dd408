/*
 * A themed Compose button. It derives a Disabled, Pressed or Default state from isEnabled and the
 * press interaction, then picks colors for the style variant. It sizes, clips and fills a Box, and
 * ButtonContent lays out the icons, title and optional subtitle inside it. When loading, clicks
 * are turned off and ButtonLoadingStripes draws moving translucent slanted stripes over the
 * content. One interaction source feeds the click handling, the pressed state and the focus ring,
 * and the String overload only wraps its title in an AnnotatedString.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsButton.Size
import com.yx360.design.compose.atoms.DsButton.State
import com.yx360.design.compose.atoms.DsButton.Style

/**
 * Main entry point, taking a styled title. isLoading blocks clicks without switching to the
 * disabled colors, so a loading button keeps its variant look.
 */
@Composable
fun DsButton(
    title: AnnotatedString,
    onClick: () -> Unit,
    variant: Style,
    modifier: Modifier = Modifier,
    size: Size = Size.Md,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    subtitle: String? = null,
    isLoading: Boolean = false,
    loadingLabel: String? = null,
    isEnabled: Boolean = true,
) {
    // Disabled colors come from the theme and are the same for every variant.
    val colorDisabledBg = DsTheme.colors.textDark
    val colorDisabledContent = DsTheme.colors.textLight
    // Remembered so the same instance survives recomposition; clickable emits press and focus
    // events into it, and collectInteractionState reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    val interaction by interactionSource.collectInteractionState()
    // Recomputed only when pressed or isEnabled changes. Disabled is checked first, so a disabled
    // button that is somehow pressed still resolves to Disabled.
    val state = remember(interaction.isPressed, isEnabled) {
        when {
            !isEnabled -> State.Disabled
            interaction.isPressed -> State.Pressed
            else -> State.Default
        }
    }

    // Declared without values; every branch of the exhaustive when below assigns all six exactly
    // once, which Kotlin's definite-assignment check requires.
    val colorDefaultBg: Color
    val colorPressedBg: Color
    val colorStripes: Color
    val colorText: Color
    val colorSubtitle: Color
    val colorIcon: Color
    when (variant) {
        Style.Brand -> {
            colorDefaultBg = DsTheme.brand.base
            colorPressedBg = DsTheme.brand.active
            colorStripes = DsTheme.colors.textStaticDark
            colorText = DsTheme.brand.content
            colorSubtitle = DsTheme.brand.content
            colorIcon = DsTheme.brand.content
        }

        Style.Neutral -> {
            colorDefaultBg = DsTheme.colors.surfaceDefaultInverse
            colorPressedBg = DsTheme.colors.surfaceDefaultInverseActive
            colorStripes = DsTheme.colors.textStaticDark
            colorText = DsTheme.colors.textDefault
            colorSubtitle = DsTheme.colors.textDefault
            colorIcon = DsTheme.colors.textDefault
        }

        Style.Contrast -> {
            colorDefaultBg = DsTheme.colors.surfaceStaticDark
            colorPressedBg = DsTheme.colors.surfaceStaticDarkActive
            colorStripes = DsTheme.colors.surfaceDefault
            colorText = DsTheme.colors.surfaceDefault
            colorSubtitle = DsTheme.colors.surfaceDefault
            colorIcon = DsTheme.colors.surfaceDefault
        }

        // Default and pressed backgrounds are the same token here, so pressing gives no visible
        // background change for this variant.
        Style.StaticLight -> {
            colorDefaultBg = DsTheme.colors.surfaceStaticLight
            colorPressedBg = DsTheme.colors.surfaceStaticLight
            colorStripes = DsTheme.colors.textStaticDark
            colorText = DsTheme.colors.textStaticDark
            colorSubtitle = DsTheme.colors.textStaticDark
            colorIcon = DsTheme.colors.textStaticDark
        }

        Style.Danger -> {
            colorDefaultBg = DsTheme.colors.stateDangerBase
            colorPressedBg = DsTheme.colors.stateDangerActive
            colorStripes = DsTheme.colors.textStaticDark
            colorText = DsTheme.colors.textStaticLight
            colorSubtitle = DsTheme.colors.textStaticLight
            colorIcon = DsTheme.colors.textStaticLight
        }

        Style.Success -> {
            colorDefaultBg = DsTheme.colors.stateSuccessBase
            colorPressedBg = DsTheme.colors.stateSuccessActive
            colorStripes = DsTheme.colors.textStaticDark
            colorText = DsTheme.colors.textStaticLight
            colorSubtitle = DsTheme.colors.textStaticLight
            colorIcon = DsTheme.colors.textStaticLight
        }

        Style.Warning -> {
            colorDefaultBg = DsTheme.colors.stateWarningBase
            colorPressedBg = DsTheme.colors.stateWarningActive
            colorStripes = DsTheme.colors.textStaticDark
            colorText = DsTheme.colors.textStaticLight
            colorSubtitle = DsTheme.colors.textStaticLight
            colorIcon = DsTheme.colors.textStaticLight
        }

        Style.Info -> {
            colorDefaultBg = DsTheme.colors.stateInfoBase
            colorPressedBg = DsTheme.colors.stateInfoActive
            colorStripes = DsTheme.colors.textStaticDark
            colorText = DsTheme.brand.content
            colorSubtitle = DsTheme.brand.content
            colorIcon = DsTheme.brand.content
        }
    }

    // Clip comes before background, so the fill is drawn inside the rounded shape. With indication
    // = null, the only press feedback is the background swap driven by state.
    Box(
        modifier = modifier
            .applyFocusRing(interaction.isFocused)
            .heightIn(
                min = when (size) {
                    // Only a minimum height is set, so taller content, such as a title plus a
                    // subtitle, can grow the button.
                    Size.Lg -> DsTheme.spacing.heightLarge
                    Size.Md -> DsTheme.spacing.heightMedium
                    Size.Sm -> DsTheme.spacing.heightSmall
                }
            )
            .clip(
                RoundedCornerShape(
                    when (size) {
                        Size.Lg -> DsTheme.corners.large
                        Size.Md -> DsTheme.corners.medium
                        Size.Sm -> DsTheme.corners.small
                    }
                )
            )
            .background(
                when (state) {
                    State.Disabled -> colorDisabledBg
                    State.Default -> colorDefaultBg
                    State.Pressed -> colorPressedBg
                }
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled && !isLoading,
                role = Role.Button,
                onClick = onClick
            )
            .loadingSemantics(isLoading, loadingLabel),
        contentAlignment = Alignment.Center
    ) {
        ButtonContent(
            title = title,
            state = state,
            size = size,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            subtitle = subtitle,
            disabledColor = colorDisabledContent,
            enabledColor = colorText,
            secondaryColor = colorSubtitle,
            iconColor = colorIcon
        )
        // Drawn after ButtonContent, so the stripes sit on top of the text and icons.
        // matchParentSize covers the Box without taking part in its measurement.
        if (isLoading) {
            ButtonLoadingStripes(
                color = colorStripes.copy(alpha = 0.12f),
                modifier = Modifier.matchParentSize()
            )
        }
    }
}

/**
 * Fills its bounds with slanted stripes whose x position is shifted by an animated offset,
 * repeating with a period of one stripe plus one gap.
 */
@Composable
internal fun ButtonLoadingStripes(
    color: Color,
    modifier: Modifier = Modifier
) {
    // Read once with no remember keys, so the spacing token is captured at first composition.
    val stripeSpacing = remember { DsTheme.spacing.stripe }
    // One stripe plus one gap, both equal to the stripe token, is the pattern's period. It is
    // converted to pixels as the distance given to rememberLoopingOffset.
    val stripeWidth = stripeSpacing + stripeSpacing
    val stripesOffset = rememberLoopingOffset(500, with(androidx.compose.ui.platform.LocalDensity.current) { stripeWidth.toPx() })
    // One Path is reused for every stripe in every frame instead of being allocated per stripe.
    val slantPath = remember { Path() }

    Canvas(
        modifier = modifier
    ) {
        val width = size.width
        val height = size.height
        val stripeWidthPx = stripeSpacing.toPx()
        val spacingPx = stripeSpacing.toPx()
        // Equals stripeWidth in pixels, so the drawn period matches the looping offset's distance.
        val totalStripeWidth = stripeWidthPx + spacingPx
        // Example: width 100px and period 16px give 6 + 2 = 8, so i runs from -2 to 7, ten
        // stripes. The extra stripes on both sides keep the edges covered as the offset and the
        // slant move the stripes sideways.
        val totalCount = (width / totalStripeWidth).toInt() + 2
        val stripeOffset = stripesOffset.value

        // Each stripe is a parallelogram slanted by the canvas height.
        for (i in -2 until totalCount) {
            // Example: i = -2, period 16px and offset 5px give a bottom-left x of -27px.
            val startX = (i * totalStripeWidth) + stripeOffset

            // The bottom edge runs from startX to startX + stripe width at y = height. The top
            // edge is the same span shifted right by height, giving a 45-degree lean in pixel
            // space.
            slantPath.moveTo(startX, height)
            slantPath.lineTo(startX + stripeWidthPx, height)
            slantPath.lineTo(startX + stripeWidthPx + height, 0f)
            slantPath.lineTo(startX + height, 0f)
            slantPath.close()

            drawPath(
                path = slantPath,
                color = color
            )
            // Clears the path so the next drawPath holds only the next stripe; otherwise earlier
            // stripes would be drawn again and the translucent color would build up.
            slantPath.reset()
        }
    }
}

/**
 * Convenience overload that wraps a plain String title in an AnnotatedString and forwards every
 * other argument unchanged.
 */
@Composable
fun DsButton(
    title: String,
    onClick: () -> Unit,
    variant: Style,
    modifier: Modifier = Modifier,
    size: Size = Size.Md,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    subtitle: String? = null,
    isLoading: Boolean = false,
    loadingLabel: String? = null,
    isEnabled: Boolean = true,
) {

    DsButton(
        title = AnnotatedString(title),
        onClick = onClick,
        variant = variant,
        modifier = modifier,
        size = size,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        subtitle = subtitle,
        isLoading = isLoading,
        loadingLabel = loadingLabel,
        isEnabled = isEnabled
    )

}

/**
 * Lays out the leading icon, a centered title and subtitle column, and the trailing icon in one
 * Row. withSpacing = false removes only the horizontal padding.
 */
@Composable
internal fun ButtonContent(
    title: AnnotatedString,
    state: State,
    size: Size,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    subtitle: String?,
    disabledColor: Color,
    enabledColor: Color,
    secondaryColor: Color,
    iconColor: Color,
    withSpacing: Boolean = true
) {
    // Serves as both the gap between Row children and the Row's vertical padding.
    val iconSize = when (size) {
        Size.Lg -> DsTheme.elevations.regular
        Size.Md -> DsTheme.elevations.regular
        Size.Sm -> DsTheme.elevations.compact
    }

    // Used for the leading icon as well as the trailing one.
    val iconSizeTrailing = when (size) {
        Size.Lg -> DsTheme.elevations.iconLarge
        Size.Md -> DsTheme.elevations.iconRegular
        Size.Sm -> DsTheme.elevations.iconRegular
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(iconSize),
        modifier = Modifier.padding(
            horizontal = if (withSpacing) {
                when (size) {
                    Size.Lg -> DsTheme.spacing.paddingLarge
                    Size.Md -> DsTheme.spacing.paddingMedium
                    Size.Sm -> DsTheme.spacing.paddingSmall
                }
            } else 0.dp,
            vertical = when (size) {
                Size.Lg -> DsTheme.elevations.regular
                Size.Md -> DsTheme.elevations.regular
                Size.Sm -> DsTheme.elevations.compact
            }
        )
    ) {
        // Decorative, with no content description; it takes the disabled color only in the
        // Disabled state.
        leadingIcon?.let {
            Icon(
                modifier = Modifier.size(iconSizeTrailing),
                painter = it,
                contentDescription = null,
                tint = if (state == State.Disabled) disabledColor else iconColor
            )
        }
        // Row measures children in order, so maxWidth here is the width left after the padding,
        // the leading icon and its gap.
        BoxWithConstraints {
            val width = this.maxWidth
            // Leave room for the gap and the trailing icon.
            val boxWidth = remember(width, iconSize, trailingIcon, iconSizeTrailing) {
                // Example: maxWidth 200dp, gap 8dp and a 20dp trailing icon give a 172dp cap, so
                // long text wraps instead of pushing the trailing icon out. Without a trailing
                // icon, the full width is used.
                val ltrWidth = if (trailingIcon == null) width else width - iconSize
                val trailingWidth = if (trailingIcon == null) 0.dp else iconSizeTrailing
                (ltrWidth - trailingWidth)
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    modifier = Modifier.widthIn(max = boxWidth),
                    text = title,
                    style = when (size) {
                        // Small and medium buttons share the medium text style; only large uses
                        // its own.
                        Size.Lg -> DsTheme.typography.buttonLarge
                        Size.Md -> DsTheme.typography.buttonMedium
                        Size.Sm -> DsTheme.typography.buttonMedium
                    },
                    color = if (state == State.Disabled) disabledColor else enabledColor,
                )

                // Added for any non-null subtitle, even an empty one, and capped at the same width
                // as the title.
                subtitle?.let {
                    Text(
                        modifier = Modifier.widthIn(max = boxWidth),
                        text = it,
                        style = DsTheme.typography.caption,
                        color = if (state == State.Disabled) disabledColor else secondaryColor,
                    )
                }
            }
        }
        // Placed after the text column. Its width and the gap before it are the amounts subtracted
        // from the text's width cap above.
        trailingIcon?.let {
            Icon(
                modifier = Modifier.size(iconSizeTrailing),
                painter = it,
                contentDescription = null,
                tint = if (state == State.Disabled) disabledColor else iconColor
            )
        }
    }
}
