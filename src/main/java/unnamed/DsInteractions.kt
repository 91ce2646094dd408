package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

// The design system's control helpers (not in the first commit; written from DsButton, their caller).

/** Whether a control is pressed and whether it has focus. */
data class InteractionState(val isPressed: Boolean, val isFocused: Boolean)

@Composable
fun InteractionSource.collectInteractionState(): State<InteractionState> {
    val pressed = collectIsPressedAsState()
    val focused = collectIsFocusedAsState()
    return remember(this) { derivedStateOf { InteractionState(pressed.value, focused.value) } }
}

/** A focused control gets a ring in the info colour. */
fun Modifier.applyFocusRing(isFocused: Boolean): Modifier =
    if (isFocused) border(2.dp, DsTheme.colors.stateInfoBase, RoundedCornerShape(DsTheme.corners.medium)) else this

/** While loading, screen readers hear the loading label as the control's state. */
fun Modifier.loadingSemantics(isLoading: Boolean, loadingLabel: String?): Modifier =
    if (isLoading && loadingLabel != null) semantics { stateDescription = loadingLabel } else this

/** An offset that runs from 0 to [period] px in [durationMillis], over and over. */
@Composable
fun rememberLoopingOffset(durationMillis: Int, period: Float): State<Float> =
    rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = period,
        animationSpec = infiniteRepeatable(tween(durationMillis, easing = LinearEasing), RepeatMode.Restart),
    )

/** The user's font scale: text-sized parts (badges) grow with it. */
@Composable
fun textScale(): Float = androidx.compose.ui.platform.LocalDensity.current.fontScale
