// Stand-in for androidx.vectordrawable:vectordrawable-animated's AnimatedVectorDrawableCompat (an
// AAR, not on the class path): the called members, over the platform's AnimatedVectorDrawable as
// the library uses it on API 24+.
package androidx.vectordrawable.graphics.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

class AnimatedVectorDrawableCompat private constructor(
    private val delegate: AnimatedVectorDrawable,
) : Drawable(), Animatable {

    override fun draw(canvas: Canvas) = delegate.draw(canvas)

    override fun onBoundsChange(bounds: Rect) {
        delegate.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
        delegate.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        delegate.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = delegate.opacity

    override fun getIntrinsicWidth(): Int = delegate.intrinsicWidth

    override fun getIntrinsicHeight(): Int = delegate.intrinsicHeight

    override fun start() = delegate.start()

    override fun stop() = delegate.stop()

    override fun isRunning(): Boolean = delegate.isRunning

    companion object {
        /** The animated vector drawable of [resId], or null when it is not one. */
        @JvmStatic
        fun create(context: Context, resId: Int): AnimatedVectorDrawableCompat? =
            (context.resources.getDrawable(resId, context.theme) as? AnimatedVectorDrawable)
                ?.let { AnimatedVectorDrawableCompat(it) }
    }
}
