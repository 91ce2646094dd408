// Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie, an AAR): an ImageView that keeps
// the animation resource and whether it plays; it draws no frames.
package com.airbnb.lottie

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class LottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {
    var animationRes: Int = 0
        private set

    var isAnimating: Boolean = false
        private set

    fun setAnimation(rawRes: Int) {
        animationRes = rawRes
    }

    fun playAnimation() {
        isAnimating = true
    }

    fun cancelAnimation() {
        isAnimating = false
    }
}
