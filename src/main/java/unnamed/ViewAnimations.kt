package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.transition.TransitionManager
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this view animation ends (or is cancelled); cancelling the caller cancels the animation.
 */
suspend fun ViewPropertyAnimator.awaitPreviewEnd() {
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setListener(null)
                if (continuation.isActive) continuation.resume(Unit)
            }
        })
    }
}

/**
 * Animates the next layout change of this group with the default transition.
 */
fun ViewGroup.beginDelayedTransition() {
    TransitionManager.beginDelayedTransition(this)
}
