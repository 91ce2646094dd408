// Stand-in for androidx.vectordrawable's VectorDrawableCompat (an AAR, not on the class path): the
// called members, over the platform's VectorDrawable as the library uses it on API 24+.
package androidx.vectordrawable.graphics.drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

class VectorDrawableCompat private constructor(
    private val delegate: VectorDrawable,
) : Drawable() {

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

    companion object {
        /** The vector drawable of [resId], or null when it is not one; a missing id throws NotFoundException. */
        @JvmStatic
        fun create(res: Resources, resId: Int, theme: Resources.Theme?): VectorDrawableCompat? =
            (res.getDrawable(resId, theme) as? VectorDrawable)?.let { VectorDrawableCompat(it) }
    }
}
