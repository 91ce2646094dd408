package unnamed

import android.graphics.drawable.Drawable

/**
 * A target whose current drawable can be read back (AnimatedDrawableTarget stops it before a swap).
 */
interface ResultTarget {
    fun getDrawable(): Drawable?
}
