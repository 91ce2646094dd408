package unnamed

import android.graphics.drawable.Drawable

/**
 * Adds a non-null Drawable getter to DrawableSource.
 */
interface DrawableProvider : DrawableSource {
    fun getDrawable(): Drawable
}
