/*
 * Draws an icon-only design-system button in two layers. DsButtonIcon turns a Style variant into
 * theme colors: normal, pressed and disabled background, content tint and loader color. It passes
 * those colors to DsButtonContent, which owns the interaction state. DsButtonContent tracks press
 * and focus through a remembered MutableInteractionSource and derives a Disabled, Pressed or
 * Default state from them. It sizes the box and the icon from Size and paints the background that
 * matches the state. While loading, clicks are turned off and a translucent stripe overlay is
 * drawn over the icon.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import com.yx360.design.compose.atoms.DsButton.Size
import com.yx360.design.compose.atoms.DsButton.State
import com.yx360.design.compose.atoms.DsButton.Style

@Composable
fun DsButtonIcon(
    icon: Painter,
    onClick: () -> Unit,
    variant: Style,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    semanticsLabel: String? = null,
    size: Size = Size.Md
) {
    // The disabled colors are the same for every variant; only the active colors change per style.
    val disabledBackground = DsTheme.colors.textDark
    val disabledContentColor = DsTheme.colors.textLight
    val background: Color
    val pressedBackground: Color
    val loaderColor: Color
    val contentColor: Color

    // Each val is assigned in every branch, so a new Style entry needs its own branch here before
    // this compiles.
    when (variant) {
        Style.Brand -> {
            background = DsTheme.brand.base
            pressedBackground = DsTheme.brand.active
            loaderColor = DsTheme.colors.textStaticLight
            contentColor = DsTheme.brand.content
        }
        Style.Neutral -> {
            // Neutral uses the neutral color at 48% alpha, so whatever lies behind the button
            // shows through its fill.
            background = DsTheme.colors.neutral.copy(alpha = 0.48f)
            // Brand, Neutral, Contrast, StaticLight and Danger all use brand.active when pressed;
            // Success, Warning and Info use their own state-specific active colors.
            pressedBackground = DsTheme.brand.active
            loaderColor = DsTheme.colors.textStaticLight
            contentColor = DsTheme.colors.textPrimary
        }
        Style.Contrast -> {
            background = DsTheme.colors.surfaceStaticDark
            pressedBackground = DsTheme.brand.active
            loaderColor = DsTheme.colors.surfaceDefault
            contentColor = DsTheme.colors.surfaceDefault
        }
        Style.StaticLight -> {
            background = DsTheme.colors.surfaceStaticLight
            pressedBackground = DsTheme.brand.active
            loaderColor = DsTheme.colors.surfaceStaticDark
            contentColor = DsTheme.colors.surfaceStaticDark
        }
        Style.Danger -> {
            background = DsTheme.colors.danger
            pressedBackground = DsTheme.brand.active
            loaderColor = DsTheme.colors.textStaticLight
            contentColor = DsTheme.colors.textStaticLight
        }
        Style.Success -> {
            background = DsTheme.colors.success
            pressedBackground = DsTheme.colors.stateSuccessActive
            loaderColor = DsTheme.colors.textStaticLight
            contentColor = DsTheme.colors.textStaticLight
        }
        Style.Warning -> {
            background = DsTheme.colors.warning
            pressedBackground = DsTheme.colors.stateWarningActive
            loaderColor = DsTheme.colors.textStaticLight
            contentColor = DsTheme.colors.textStaticLight
        }
        Style.Info -> {
            background = DsTheme.colors.stateInfoBase
            pressedBackground = DsTheme.colors.stateInfoActive
            loaderColor = DsTheme.colors.textStaticLight
            contentColor = DsTheme.brand.content
        }
    }

    DsButtonContent(
        icon = icon,
        contentDescription = contentDescription,
        disabledBackground = disabledBackground,
        background = background,
        pressedBackground = pressedBackground,
        disabledContentColor = disabledContentColor,
        contentColor = contentColor,
        loaderColor = loaderColor,
        onClick = onClick,
        modifier = modifier,
        loading = loading,
        semanticsLabel = semanticsLabel,
        enabled = enabled,
        size = size
    )
}

@Composable
fun DsButtonContent(
    icon: Painter,
    contentDescription: String?,
    disabledBackground: Color,
    background: Color,
    pressedBackground: Color,
    disabledContentColor: Color,
    contentColor: Color,
    loaderColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    loading: Boolean,
    semanticsLabel: String? = null,
    enabled: Boolean,
    size: Size
) {
    // Remembered so the same source survives recomposition. The clickable below reports presses
    // and focus into it, and collectInteractionState exposes those events as isPressed and
    // isFocused flags.
    val interactionSource = remember { MutableInteractionSource() }
    val interaction by interactionSource.collectInteractionState()

    // Disabled wins over Pressed: with enabled = false and isPressed true, the state is Disabled.
    // Loading is not part of this check, so an enabled button that is loading keeps its Default
    // colors even though clicks are off.
    val state = remember(interaction.isPressed, enabled) {
        when {
            !enabled -> State.Disabled
            interaction.isPressed -> State.Pressed
            else -> State.Default
        }
    }

    // Md and Sm share the regular icon size; only Lg uses the large icon, although the box height
    // differs for all three sizes.
    val iconSize = remember(size) {
        when (size) {
            Size.Lg -> DsTheme.elevations.iconLarge
            Size.Md -> DsTheme.elevations.iconRegular
            Size.Sm -> DsTheme.elevations.iconRegular
        }
    }

    // The button stays clickable only while it is enabled and not loading.
    val enabledInteraction = enabled && !loading

    // clip comes before background so the fill takes the rounded shape; applyFocusRing sits
    // outside both size and clip in the chain.
    var buttonModifier = modifier
        .applyFocusRing(interaction.isFocused)
        .size(
            when (size) {
                Size.Lg -> DsTheme.spacing.heightLarge
                Size.Md -> DsTheme.spacing.heightMedium
                Size.Sm -> DsTheme.spacing.heightSmall
            }
        )
        .clip(RoundedCornerShape(DsTheme.corners.medium))
        .background(
            when (state) {
                State.Disabled -> disabledBackground
                State.Default -> background
                State.Pressed -> pressedBackground
            }
        )

    // With indication = null there is no ripple, so the only press feedback is the background
    // switching to pressedBackground. Passing enabledInteraction here is what blocks clicks while
    // the button is loading.
    buttonModifier = buttonModifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabledInteraction,
        role = Role.Button,
        onClick = onClick
    )

    // Loading semantics are added after clickable and receive the caller's semanticsLabel.
    buttonModifier = buttonModifier.loadingSemantics(loading, semanticsLabel)

    Box(modifier = buttonModifier, contentAlignment = Alignment.Center) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = if (state == State.Disabled) disabledContentColor else contentColor
        )
        // The stripes are drawn after the icon, so they sit on top of it. They use loaderColor at
        // 12% alpha and fill the whole box through matchParentSize.
        if (loading) {
            ButtonLoadingStripes(
                loaderColor.copy(alpha = 0.12f),
                Modifier.matchParentSize()
            )
        }
    }
}
