package unnamed

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/** The loading placeholder's shine (ShineBrick): a highlight that sweeps across its container, over and over. */
object ShineAnimations {
    private const val SWEEP_DURATION_MS = 1200L

    /** Moves [shineView] from beyond the container's start to beyond its end, repeating until cancelled. */
    fun createShineAnimator(containerView: ViewGroup, shineView: ImageView): AnimatorSet {
        val sweep = ValueAnimator.ofFloat(-1f, 1f).apply {
            duration = SWEEP_DURATION_MS
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { shineView.translationX = it.animatedValue as Float * containerView.width }
        }
        return AnimatorSet().apply { play(sweep) }
    }
}
