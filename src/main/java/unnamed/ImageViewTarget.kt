/*
 * Adapts one ImageView as an animated drawable target by reading and writing the drawable the view
 * itself shows.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(
  private val view: ImageView
) : AnimatedDrawableTarget<ImageView>() {

    override fun getView(): ImageView = view

    override fun getDrawable(): Drawable? = getView().drawable
    override fun setDrawable(value: Drawable?) = getView().setImageDrawable(value)

    /**
     * Two targets are equal when they wrap equal views, so hashCode also comes from the view.
     */
    override fun equals(other: Any?) =
        this === other || (other is ImageViewTarget && getView() == other.getView())

    override fun hashCode() = getView().hashCode()
}
