/*
 * Extension functions that show or hide a view with a short ease-out fade. The fade runs through
 * the parent's delayed transition when the parent is a ViewGroup; otherwise the visibility changes
 * at once.
 */
package com.yandex.quark.utils.extension

import android.view.View
import android.view.ViewGroup
import kotlin.time.Duration
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

private const val DEFAULT_ANIMATION_DURATION_MILLIS = 200L

fun View.setVisibleAnimated(isVisible: Boolean, duration: Duration) {
    setVisibleAnimated(isVisible, duration.inWholeMilliseconds)
}

fun View.setVisibleAnimated(isVisible: Boolean, durationMillis: Long = DEFAULT_ANIMATION_DURATION_MILLIS) {
    val targetVisibility = if (isVisible) View.VISIBLE else View.GONE
    // INVISIBLE counts as hidden, so hiding an INVISIBLE view returns here and leaves it INVISIBLE
    // rather than GONE.
    if ((visibility == View.VISIBLE) == isVisible) {
        return
    }
    withFadeTransition(durationMillis) {
        visibility = targetVisibility
    }
}

// Animates the visibility change through the parent's scene, if the view is attached to one.
private fun View.withFadeTransition(duration: Long = DEFAULT_ANIMATION_DURATION_MILLIS, block: (View) -> Unit) {
    (parent as? ViewGroup)?.let { sceneRoot ->
        val fadeTransition: Transition = Fade().apply {
            addTarget(this@withFadeTransition)
            setDuration(duration)
            setInterpolator(InterpolatorFactory.easeOut())
        }
        // This must run before the block, because the transition records the current state now and
        // animates the change made after it.
        TransitionManager.beginDelayedTransition(sceneRoot, fadeTransition)
    }
    block(this@withFadeTransition)
}
