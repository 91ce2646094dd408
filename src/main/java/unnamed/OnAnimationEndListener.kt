/*
 * Runs the given callback each time an attached animator ends; other animator events are ignored.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class OnAnimationEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        callback.invoke()
    }
}
