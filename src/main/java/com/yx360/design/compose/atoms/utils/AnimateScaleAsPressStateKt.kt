/*
 * Turns press interactions into an animated scale. A coroutine collecting the source's
 * interactions flips a remembered pressed flag. That flag picks both the target and the spec for
 * animateFloatAsState. The flag and the running scale are then exposed together as a derived
 * ButtonInteraction state.
 */
package com.yx360.design.compose.atoms.utils

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay
import unnamed.ButtonInteraction

/**
 * Tracks press interactions of [interactionSource] and returns a state holding the pressed flag
 * and the current animated scale.
 */
@Composable
public fun animateScaleAsPressState(
    interactionSource: InteractionSource,
    pressedTween: AnimationSpec<Float>,
    unpressedTween: AnimationSpec<Float>,
    targetScale: Float,
    pressedDuration: Int,
): State<ButtonInteraction> {
    var isPressed by remember { mutableStateOf(false) }

    // While pressed, it animates toward targetScale with pressedTween; on release it returns to 1f
    // with unpressedTween, e.g. 1f to 0.95f and back.
    val currentScale by animateFloatAsState(
        targetValue = if (isPressed) targetScale else 1f,
        animationSpec = if (!isPressed) {
            unpressedTween
        } else {
            pressedTween
        },
    )

    // Keyed on interactionSource, so passing a different source cancels this collector and starts
    // a new one.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    // collect handles one interaction at a time, so a Release emitted during the
                    // delay is not processed until it ends. With pressedDuration 100 and a 30 ms
                    // tap, the flag stays true for about 100 ms.
                    isPressed = true
                    // Keeps the pressed state for at least the given duration
                    delay(pressedDuration.toLong())
                }

                is PressInteraction.Release, is PressInteraction.Cancel -> {
                    isPressed = false
                }
            }
        }
    }

    // Recomputed whenever isPressed or currentScale changes, pairing both in one value.
    return derivedStateOf {
        ButtonInteraction(isPressed, currentScale)
    }
}
