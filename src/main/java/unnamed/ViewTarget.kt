package unnamed

import android.graphics.drawable.Drawable
import android.view.View

/**
 * An image request's target that is a view: the request hands it the placeholder when it starts,
 * then the result or the error drawable. Written from its implementers (AnimatedDrawableTarget,
 * ImageViewTarget); a target that ignores a callback leaves it as is.
 */
interface ViewTarget<T : View> {
    fun getView(): T

    fun onStart(placeholder: Drawable?) {}

    fun onSuccess(result: Drawable) {}

    fun onError(error: Drawable?) {}
}
