package unnamed

import android.animation.ValueAnimator

interface SizeAnimationSource {
    val isAnimating: Boolean

    /**
     * Builds an animator that runs from initialSize to targetSize.
     */
    fun createSizeAnimation(initialSize: Long, targetSize: Long): ValueAnimator<AnimatedSize>
}
