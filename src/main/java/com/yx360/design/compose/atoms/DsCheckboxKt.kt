/*
 * Draws a round, tri-state checkbox whose colors, press scale and selection fill animate together
 * with a shared 70 ms FastOutSlowInEasing tween. The caller owns the state: a click only reports
 * the next state through onStateChanged, and nothing changes on screen until a new state is passed
 * back in. One MutableInteractionSource feeds both the toggle modifier and the press animation, so
 * a touch drives the scale and the Pressed colors. isExpanded acts as the enabled flag for input,
 * colors and accessibility semantics alike.
 */
package com.yx360.design.compose.atoms

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState

import com.yx360.design.compose.atoms.utils.animateScaleAsPressState

import unnamed.ButtonInteraction
import unnamed.DsTheme
import unnamed.TickBacking
import unnamed.avatarPlaceholder
import unnamed.checkLarge
import unnamed.minusOutlineXxs

// region Animation constants

/** Animation duration in milliseconds for all animations */
private const val animationDuration = 70

/** Generic animation spec builder with FastOutSlowInEasing */
private fun <T> animationSpec() = tween<T>(animationDuration, easing = FastOutSlowInEasing)

// endregion

@Composable
fun DsCheckbox(
    state: DsCheckbox.State,
    isExpanded: Boolean,
    onStateChanged: (DsCheckbox.State) -> Unit,
    modifier: Modifier = Modifier,
    variant: DsCheckbox.Variant = DsCheckbox.Variant.Brand,
    label: String? = null
) {
    // Remembered once per call site and handed to both triStateToggleable and
    // animateCheckboxPressAsState, so presses caught by the toggle drive the press animation.
    val interactionSource = remember { MutableInteractionSource() }
    val pressState by animateCheckboxPressAsState(interactionSource)
    // Disabled wins over pressed; otherwise follow the press state
    val userState by remember(isExpanded, pressState.pressed) {
        derivedStateOf {
            if (!isExpanded) UserState.Disabled else if (pressState.pressed) UserState.Pressed else UserState.Default
        }
    }

    // Selected fill, unselected background and mark tint for the current variant
    val bg: Map<UserState, Color>
    val base: Map<UserState, Color>
    val markColor: Color
    // Each branch assigns all three vals exactly once; both variants build the same unselected
    // base map and differ only in the selected fill and the mark tint.
    when (variant) {
        DsCheckbox.Variant.Brand -> {
            bg = mapOf(
                UserState.Default to DsTheme.brand.base,
                UserState.Pressed to DsTheme.brand.active,
                UserState.Disabled to DsTheme.brand.base.copy(alpha = 0.32f)
            )
            // The Disabled base scales the token's own alpha by 0.48, so an opaque token ends at
            // 0.48 and one already at 0.5 ends at 0.24, while the Disabled fill above uses a fixed
            // 0.32 alpha.
            base = mapOf(
                UserState.Default to DsTheme.colors.surfaceDefaultInverse,
                UserState.Pressed to DsTheme.colors.surfaceDefaultInverseActive,
                UserState.Disabled to DsTheme.colors.surfaceDefaultInverse.copy(alpha = DsTheme.colors.surfaceDefaultInverse.alpha * 0.48f)
            )
            markColor = DsTheme.brand.content
        }

        DsCheckbox.Variant.User -> {
            bg = mapOf(
                UserState.Default to DsTheme.colors.surfaceStaticDark,
                UserState.Pressed to DsTheme.colors.surfaceStaticDarkActive,
                UserState.Disabled to DsTheme.colors.surfaceStaticDark.copy(alpha = 0.32f)
            )
            base = mapOf(
                UserState.Default to DsTheme.colors.surfaceDefaultInverse,
                UserState.Pressed to DsTheme.colors.surfaceDefaultInverseActive,
                UserState.Disabled to DsTheme.colors.surfaceDefaultInverse.copy(
                    alpha = DsTheme.colors.surfaceDefaultInverse.alpha * 0.48f
                )
            )
            markColor = DsTheme.colors.textStaticLight
        }
    }
    // Each map has Default, Pressed and Disabled entries, the only values userState is given, so
    // the lookup finds a color.
    val bgColor = bg[userState]!!
    val baseColor = base[userState]!!

    // Unselected animates toward the same color at zero alpha, so leaving selection fades the fill
    // out instead of switching hue; Indeterminate gets the full fill like Selected.
    val bgAnim by animateColorAsState(
        if (state != DsCheckbox.State.Unselected) bgColor else bgColor.copy(alpha = 0f),
        animationSpec()
    )

    // Scales the inner fill box from 0 to 1; at 0 the fill and every icon inside it have no size,
    // which hides the mark when unselected.
    val bg45Anim by animateFloatAsState(
        targetValue = if (state == DsCheckbox.State.Unselected) 0f else 1f,
        animationSpec = animationSpec()
    )

    // Gives the toggle modifier and accessibility services the matching tri-state value.
    val toggleableState = when (state) {
        DsCheckbox.State.Selected -> ToggleableState.On
        DsCheckbox.State.Unselected -> ToggleableState.Off
        DsCheckbox.State.Indeterminate -> ToggleableState.Indeterminate
    }

    // Scale comes before clip and background, so the press shrink applies to the whole control,
    // including the base circle and the inner fill.
    Box(
        modifier = modifier
            .size(DsTheme.sizes.sizeControls)
            .scale(pressState.animatedScale)
            .clip(CircleShape)
            .background(baseColor, CircleShape)
            .triStateToggleable(
                state = toggleableState,
                interactionSource = interactionSource,
                indication = null,
                enabled = isExpanded,
                onClick = { onCheckboxClick(isExpanded, state, onStateChanged) }
            )
            .applySemantics(label, isExpanded),
        contentAlignment = Alignment.Center,
    ) {
        // Unselected also uses the check icon; it stays hidden only because the fill box is scaled
        // to 0, so a changed scale target would show it.
        val painter = rememberVectorPainter(
            image = when (state) {
                DsCheckbox.State.Selected -> {
                    DsTheme.icons.checkLarge
                }


                DsCheckbox.State.Unselected -> {
                    DsTheme.icons.checkLarge
                }


                DsCheckbox.State.Indeterminate -> {
                    DsTheme.icons.minusOutlineXxs
                }
            }
        )

        // Selected fill grows in with the selection animation
        Box(
            modifier = Modifier
                .fillMaxSize()
                .scale(bg45Anim)
                .clip(CircleShape)
                .background(bgAnim)
        ) {
            // Only the User variant layers a full-size icon under the mark, chosen by whether the
            // state is exactly Selected.
            if (variant == DsCheckbox.Variant.User) {
                Icon(
                    painter = rememberVectorPainter(
                        image = if (state == DsCheckbox.State.Selected)
                            DsTheme.icons.TickBacking
                        else
                            DsTheme.icons.avatarPlaceholder
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(DsTheme.sizes.sizeControls)
                        .align(Alignment.Center)
                )
            }
            // Drawn last so it sits above the User variant's icon, tinted with the variant's mark
            // color.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(DsTheme.sizes.sizeIconSm)
                    .align(Alignment.Center),
                tint = markColor
            )
        }
    }
}

/**
 * Animates the checkbox press state.
 * Animation logic is managed by AnimateScaleAsPressStateKt.
 *
 * @param interactionSource Receives interaction states from user interactions
 * @return State containing the animation state (pressed, scale)
 */
@Composable
fun animateCheckboxPressAsState(interactionSource: MutableInteractionSource): State<ButtonInteraction> {
    // Passes the shared tween twice, the 0.9f factor and the 70 ms duration to
    // animateScaleAsPressState, so press feedback is timed like the color and fill animations.
    return animateScaleAsPressState(
        interactionSource,
        animationSpec(),
        animationSpec(),
        0.9f,
        animationDuration
    )
}

/**
 * Selected becomes Unselected, and both Unselected and Indeterminate become Selected, so a click
 * never produces Indeterminate; when isExpanded is false nothing is reported.
 */
private fun onCheckboxClick(
    isExpanded: Boolean,
    currentState: DsCheckbox.State,
    onUpdate: (DsCheckbox.State) -> Unit
) {
    if (isExpanded) {
        when (currentState) {
            DsCheckbox.State.Selected -> onUpdate(DsCheckbox.State.Unselected)
            DsCheckbox.State.Unselected, DsCheckbox.State.Indeterminate -> onUpdate(DsCheckbox.State.Selected)
        }
    }
}

// 扩展函数：应用语义化
private fun Modifier.applySemantics(label: String?, isExpanded: Boolean) = this.semantics {
    // 如果有文本内容，将其作为内容描述，屏幕阅读器会读出文本
    label?.let { contentDescription = it }

    // 定义角色为 Checkbox，告知无障碍服务这是一个复选框交互
    role = Role.Checkbox

    // Matches enabled = isExpanded on the toggle modifier, so accessibility services report the
    // control as unavailable whenever it ignores input.
    if (!isExpanded) {
        disabled() // 语义化标记为禁用，屏幕阅读器会读出 "不可用"
    }
}
