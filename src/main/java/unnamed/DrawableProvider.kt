package unnamed

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * Adds a non-null Drawable getter to coil's Target.
 */
interface DrawableProvider : Target {
    fun getDrawable(): Drawable
}
