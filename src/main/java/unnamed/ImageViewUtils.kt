/*
 * Static wrappers that set an image view's picture from a resource id or from a drawable; a null
 * drawable leaves the view empty.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** Puts a picture into an image view. */
object ImageViewUtils {
    @JvmStatic
    fun setIconResource(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    @JvmStatic
    fun setImage(imageView: ImageView, drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }
}
