/*
 * Sets compound drawables by start and end instead of left and right, following the view's layout
 * direction.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

public fun TextView.applyCompoundDrawables(
    drawableStart: Drawable? = null,
    drawableTop: Drawable? = null,
    drawableEnd: Drawable? = null,
    drawableBottom: Drawable? = null,
    applyIntrinsicBounds: Boolean = false
) {
    // Any direction other than LTR swaps the sides, so in RTL drawableStart goes on the right.
    val isLtr = layoutDirection == View.LAYOUT_DIRECTION_LTR
    val left = if (isLtr) drawableStart else drawableEnd
    val right = if (isLtr) drawableEnd else drawableStart
    // With intrinsic bounds, each drawable is sized to its own intrinsic width and height;
    // otherwise the bounds each drawable already has are used.
    if (applyIntrinsicBounds) {
        setCompoundDrawablesWithIntrinsicBounds(left, drawableTop, right, drawableBottom)
    } else {
        setCompoundDrawables(left, drawableTop, right, drawableBottom)
    }
}
