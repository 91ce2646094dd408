/*
 * Shows an inflated indicator layout and slides its indicator across in an endless one-second
 * linear loop. Hiding collapses the layout and stops the animation.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout

class LoadingIndicatorView : ConstraintLayout {

    private val binding = LoadingIndicatorViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Type 1 is relative to self and type 2 relative to parent. X runs from minus one own width to
     * twice the parent width, and Y stays fixed.
     */
    private val slideAnimation = TranslateAnimation(1, -1f, 2, 2f, 1, 0f, 1, 0f).apply {
        duration = 1000 // Duration of the animation in milliseconds
        interpolator = LinearInterpolator()
        repeatMode = Animation.RESTART
        repeatCount = Animation.INFINITE
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    fun show() {
        binding.root.visibility = View.VISIBLE
        binding.indicator.startAnimation(slideAnimation)
    }

    fun hide() {
        binding.root.visibility = View.GONE
        // Reset after cancel rewinds the animation, so the next show starts from its first frame.
        slideAnimation.cancel()
        slideAnimation.reset()
    }

    companion object
}
