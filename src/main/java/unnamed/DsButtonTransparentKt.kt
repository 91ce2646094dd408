/*
 * Renders a transparent design-system button in two overloads, and the String one wraps its title
 * in an AnnotatedString and forwards every argument to the AnnotatedString one. That one derives a
 * state from enabled and the press interaction, picks a content colour by style and a minimum
 * height and corner radius by size, and hands the title, icons and colours to ButtonContent. One
 * interactionSource feeds both the scale animation and clickable, so presses on the outer box
 * drive both the shrink and the Pressed state. While loading, clicks are off and stripes cover the
 * whole button.
 */
package unnamed

import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.utils.animateScaleAsPressState

/**
 * Draws the transparent button: no fill, the title and icons in the style's colour. Omitted
 * arguments take the defaults below (medium size, enabled, no icons, not loading).
 */
@Composable
public fun DsButtonTransparent(
    title: AnnotatedString,
    onClick: () -> Unit,
    variant: DsButton.Style,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: DsButton.Size = DsButton.Size.Md,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    contentDescription: String? = null,
    loading: Boolean = false,
    loadingLabel: String? = null,
    fullWidth: Boolean = false,
) {
    // Remembered so the same source survives recomposition, because clickable writes press
    // interactions into it and the scale animation reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    // The press animation of the design's buttons (ButtonUtilsKt's animateButtonPressAsState, which
    // stays out of the build): 0.95 scale, 70 ms in and 250 ms out on the standard easing.
    val interaction by animateScaleAsPressState(
        interactionSource,
        tween(durationMillis = 70, easing = DsEasing.standard),
        tween(durationMillis = 250, easing = DsEasing.standard),
        0.95f,
        70
    )
    // Disabled wins over pressed; loading does not change the state.
    val state = remember(interaction.pressed, enabled) {
        // Recomputed only when the pressed flag or enabled changes, the remember keys. For
        // example, enabled true and not pressed gives Default.
        when {
            !enabled -> DsButton.State.Disabled
            interaction.pressed -> DsButton.State.Pressed
            else -> DsButton.State.Default
        }
    }
    // Every style loads with the contrast colour at 12% alpha; the content takes the style's colour.
    val loaderColor = DsTheme.colors.surfaceStaticDark.copy(alpha = 0.12f)
    // The when has no else, so it must list every Style, and a new Style value needs a branch here
    // before this compiles.
    val contentColor: Color = when (variant) {
        DsButton.Style.Brand -> DsTheme.brand.base
        DsButton.Style.Neutral -> DsTheme.colors.neutral
        DsButton.Style.Contrast -> DsTheme.colors.surfaceStaticDark
        DsButton.Style.StaticLight -> DsTheme.colors.surfaceStaticLight
        DsButton.Style.Danger -> DsTheme.colors.danger
        DsButton.Style.Success -> DsTheme.colors.success
        DsButton.Style.Warning -> DsTheme.colors.warning
        DsButton.Style.Info -> DsTheme.colors.stateInfoBase
    }
    // Scale is first in the chain, so the whole button, stripes included, shrinks when pressed.
    // With indication null there is no ripple, and the scale is the only press feedback.
    Box(
        modifier = modifier
            .scale(interaction.animatedScale)
            .heightIn(
                min = when (size) {
                    // Only a minimum height is set, so taller content still grows the button.
                    DsButton.Size.Lg -> DsTheme.spacing.heightLarge
                    DsButton.Size.Md -> DsTheme.spacing.heightMedium
                    DsButton.Size.Sm -> DsTheme.spacing.heightSmall
                }
            )
            .clip(
                RoundedCornerShape(
                    when (size) {
                        // The clip also bounds the children's drawing, so the loading stripes take
                        // the same rounded shape.
                        DsButton.Size.Lg -> DsTheme.corners.large
                        DsButton.Size.Md -> DsTheme.corners.medium
                        DsButton.Size.Sm -> DsTheme.corners.small
                    }
                )
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = state != DsButton.State.Disabled && !loading,
                role = Role.Button,
                onClick = onClick
            )
            .loadingSemantics(loading, loadingLabel),
        contentAlignment = Alignment.Center
    ) {
        // The outer box sizes to its content, so fillMaxWidth here widens the whole button. The
        // description is applied only when given, and only to this inner box, not to the clickable
        // one.
        Box(
            modifier = Modifier
                .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
                .then(if (contentDescription != null) Modifier.semantics { this.contentDescription = contentDescription } else Modifier),
            contentAlignment = Alignment.Center
        ) {
            // One style colour goes to the enabled, secondary and icon roles, so the title and
            // icons match, with textDark as the disabled colour.
            ButtonContent(
                title = title,
                state = state,
                size = size,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                subtitle = null,
                disabledColor = DsTheme.colors.textDark,
                enabledColor = contentColor,
                secondaryColor = contentColor,
                iconColor = contentColor
            )
        }
        // Drawn after the content, so the stripes sit on top. matchParentSize sizes them to the
        // button without changing its measured size.
        if (loading) {
            ButtonLoadingStripes(loaderColor, Modifier.matchParentSize())
        }
    }
}

/**
 * Plain-text overload. Its arguments go positionally, so their order must match the
 * AnnotatedString signature.
 */
@Composable
public fun DsButtonTransparent(
    title: String,
    onClick: () -> Unit,
    variant: DsButton.Style,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: DsButton.Size = DsButton.Size.Md,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    contentDescription: String? = null,
    loading: Boolean = false,
    loadingLabel: String? = null,
    fullWidth: Boolean = false,
) = DsButtonTransparent(
    AnnotatedString(title), onClick, variant, modifier, enabled, size, leadingIcon, trailingIcon,
    contentDescription, loading, loadingLabel, fullWidth
)
