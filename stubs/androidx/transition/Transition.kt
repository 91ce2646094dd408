// Stand-in for androidx.transition (an AAR, not on the class path): Transition, Fade and TransitionManager,
// the called members, carried out by the platform's android.transition classes.
package androidx.transition

import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewGroup

open class Transition internal constructor(internal val platform: android.transition.Transition) {
    fun addTarget(target: View): Transition = apply { platform.addTarget(target) }

    fun setDuration(duration: Long): Transition = apply { platform.duration = duration }

    fun setInterpolator(interpolator: TimeInterpolator?): Transition = apply { platform.interpolator = interpolator }
}

class Fade : Transition(android.transition.Fade())

object TransitionManager {
    @JvmStatic
    fun beginDelayedTransition(sceneRoot: ViewGroup, transition: Transition?) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition?.platform)
    }
}
